/*
 * Wraps one upload progress value as a Runnable, so UploadHistoryAdapter.updatePercent can be
 * posted to the main thread through AsyncRun.
 */
package com.torrenix.ecopyright.adapter;

final class PercentRunnable implements Runnable {
    private final UploadHistoryAdapter owner;
    private final double percent;

    private PercentRunnable(UploadHistoryAdapter owner, double percent) {
        this.owner = owner;
        this.percent = percent;
    }

    public static Runnable create(UploadHistoryAdapter owner, double percent) {
        return new PercentRunnable(owner, percent);
    }

    @Override
    public void run() {
        owner.updatePercent(percent);
    }
}
