// Stand-in for the Qiniu SDK's AsyncRun: runs code on the main thread.
package com.qiniu.android.utils;

import android.os.Handler;
import android.os.Looper;

public final class AsyncRun {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncRun() {
    }

    /** Runs r on the main thread: at once when called there, else posted to it. */
    public static void runInMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
