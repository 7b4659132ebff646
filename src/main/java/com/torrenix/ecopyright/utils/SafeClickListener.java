/*
 * Base click listener that drops repeated taps; subclasses put their action in onSafeClick.
 */
package com.torrenix.ecopyright.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a click that follows the previous one within half a second.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    /**
     * In milliseconds. Taps 300 ms apart run onSafeClick once; taps 600 ms apart run it twice.
     */
    private static final long INTERVAL = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime keeps counting across wall-clock changes, so setting the clock cannot
        // block clicks.
        long now = SystemClock.elapsedRealtime();
        // A lastClick of 0 marks the first click. Ignored taps leave lastClick alone, so the
        // window counts from the last accepted tap. Each listener instance keeps its own window.
        if (lastClick == 0 || now - lastClick >= INTERVAL) {
            lastClick = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
