/*
 * Runnable that shows one fixed upload progress value by calling
 * UserCertActivity.showUploadProgress when run.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserCertProgressRunnable implements Runnable {
    private final UserCertActivity activity;
    /**
     * Captured at creation: a runnable built with 0.4 shows 0.4 whenever it runs, even if the
     * upload has moved on meanwhile.
     */
    private final double progress;

    private UserCertProgressRunnable(UserCertActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public static Runnable create(UserCertActivity activity, double progress) {
        return build(activity, progress);
    }

    private static Runnable build(UserCertActivity activity, double progress) {
        return new UserCertProgressRunnable(activity, progress);
    }

    @Override
    public void run() {
        activity.showUploadProgress(progress);
    }
}
