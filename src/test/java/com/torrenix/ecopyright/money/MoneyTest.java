package com.torrenix.ecopyright.money;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.Order;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.fail;

/**
 * Helpers of the balance and appointment tests: typing, tapping list rows and dialog entries, and
 * a recharge paid through the Alipay stand-in.
 */
abstract class MoneyTest extends AppTest {

    @After
    public void payUnpaid() {
        PayTask.setPaidForTests(false);
        WXAPIFactory.setPaidForTests(false);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Lays the list out and returns its row that shows the text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger tap on the list's row that shows the text. */
    static void tap(RecyclerView list, String text) {
        View row = row(list, text);
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the entry with this text in the dialog shown last. */
    static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View entry = find(dialog.getWindow().getDecorView(), text);
        if (entry == null) {
            fail("no '" + text + "' in the dialog");
        }
        entry.performClick();
        waitFor(() -> true);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Recharges through the app's calls and a paid Alipay answer: the balance grows by money. */
    static void paidRecharge(String money) {
        Request recharge = new Request();
        recharge.put("payid", 2);
        recharge.put("money", money);
        Order order = UserCenter.recharge(recharge.getRequest()).toBlocking().single().getData();
        Request pay = new Request();
        pay.put("order_sn", order.getOrder_sn());
        String orderString = UserCenter.doPay(pay.getRequest()).toBlocking().single().getData().getPay();
        PayTask.setPaidForTests(true);
        new PayTask(null).pay(orderString, true);
        PayTask.setPaidForTests(false);
    }
}
