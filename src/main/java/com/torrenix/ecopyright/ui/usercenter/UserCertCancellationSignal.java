/*
 * Cancellation signal for a Qiniu upload that reports cancelled whenever
 * UserCertActivity.isActivityDestroyed returns true.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpCancellationSignal;

final class UserCertCancellationSignal implements UpCancellationSignal {
    private final UserCertActivity activity;

    private UserCertCancellationSignal(UserCertActivity activity) {
        this.activity = activity;
    }

    public static UpCancellationSignal create(UserCertActivity activity) {
        return build(activity);
    }

    private static UpCancellationSignal build(UserCertActivity activity) {
        return new UserCertCancellationSignal(activity);
    }

    @Override
    public boolean isCancelled() {
        // Nothing is cached: each call asks the activity again, so the answer follows the
        // activity's current state.
        return activity.isActivityDestroyed();
    }
}
