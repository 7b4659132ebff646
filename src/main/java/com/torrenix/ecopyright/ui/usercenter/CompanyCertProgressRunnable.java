/*
 * Packages one progress value with its CompanyCertActivity so showProgress can be run later as a
 * plain Runnable.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class CompanyCertProgressRunnable implements Runnable {
    private final CompanyCertActivity activity;
    /**
     * Fixed at creation, so each new progress value needs a new instance; for example,
     * create(activity, 0.5) always shows 0.5.
     */
    private final double progress;

    private CompanyCertProgressRunnable(CompanyCertActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public static Runnable create(CompanyCertActivity activity, double progress) {
        return new CompanyCertProgressRunnable(activity, progress);
    }

    @Override
    public void run() {
        activity.showProgress(progress);
    }
}
