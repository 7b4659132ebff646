/*
 * Shared base for the balance and appointment tests: an @After that clears both payment paid flags
 * so one test's setting does not carry into the next, and touchRow, which taps a list row with raw
 * touch events.
 */
package com.torrenix.ecopyright.money;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrenix.ecopyright.AppTest;

import org.junit.After;

/**
 * Helpers of the balance and appointment tests: the payment stand-ins left unpaid, a finger tap
 * on a list row.
 */
abstract class MoneyTest extends AppTest {

    @After
    public void payUnpaid() {
        // Both flags are cleared after every test, whether or not the test set them.
        PayTask.setPaidForTests(false);
        WXAPIFactory.setPaidForTests(false);
    }

    /** A finger tap on the list's row that shows the text. */
    static void touchRow(RecyclerView list, String text) {
        View row = row(list, text);
        // The tap lands 10 pixels in from the row's left edge at half its height, in the list's
        // coordinates; a row at top 120 with height 80 gives y 160.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same point, so the list sees a short tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
