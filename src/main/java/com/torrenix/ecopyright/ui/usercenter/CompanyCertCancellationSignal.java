/*
 * Supplies Qiniu's upload cancellation check by asking the captured CompanyCertActivity whether it
 * has been destroyed.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpCancellationSignal;

/* package */ final class CompanyCertCancellationSignal implements UpCancellationSignal {
    private final CompanyCertActivity activity;

    private CompanyCertCancellationSignal(CompanyCertActivity activity) {
        this.activity = activity;
    }

    public static UpCancellationSignal create(CompanyCertActivity activity) {
        return new CompanyCertCancellationSignal(activity);
    }

    @Override
    public boolean isCancelled() {
        // Read afresh on every isCancelled call rather than cached, so the Qiniu uploader sees the
        // activity's current destroyed state each time it checks.
        return activity.isActivityDestroyed();
    }
}
