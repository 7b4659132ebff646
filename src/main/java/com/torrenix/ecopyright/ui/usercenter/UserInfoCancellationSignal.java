/*
 * Cancellation signal for a Qiniu upload tied to a UserInfoActivity: it reports cancelled when
 * hasBeenDestroyed returns true.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpCancellationSignal;

final class UserInfoCancellationSignal implements UpCancellationSignal {
    private final UserInfoActivity activity;

    private UserInfoCancellationSignal(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static UpCancellationSignal create(UserInfoActivity activity) {
        return build(activity);
    }

    private static UpCancellationSignal build(UserInfoActivity activity) {
        return new UserInfoCancellationSignal(activity);
    }

    @Override
    public boolean isCancelled() {
        // The activity is asked afresh on each call, so the signal keeps no state of its own.
        return activity.hasBeenDestroyed();
    }
}
