package com.torrenix.ecopyright;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torrenix.backend.Backend;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.utils.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend replacement per test, the app pointed at it, and
 * helpers to wait for the app's asynchronous calls and to act as a user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("api.base.url", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main thread's work until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until a toast with exactly this text shows. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity the given one started last, asserting its class. */
    protected static Intent startedIntent(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started, expected " + expected.getSimpleName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a person account through the app's own calls and logs it in; returns the user. */
    protected User registerAndLogin(String mobile, String password) {
        Request codeRequest = new Request();
        codeRequest.put("mobile", mobile);
        codeRequest.put("type", "register");
        Common.getverifycode(codeRequest.getRequest()).toBlocking().single();
        Request reg = new Request();
        reg.put("mobile", mobile);
        reg.put("password", HashUtils.hash(password));
        reg.put("code", backend.lastCode(mobile, "register"));
        reg.put("type", 1);
        assertOk(UserCenter.reg(reg.getRequest()).toBlocking().single());
        Request login = new Request();
        login.put("username", mobile);
        login.put("password", HashUtils.hash(password));
        Response<User> response = UserCenter.login(login.getRequest()).toBlocking().single();
        assertOk(response);
        response.getData().save();
        return response.getData();
    }

    protected static void assertOk(Response<?> response) {
        if (!response.isSuc()) {
            fail("server refused: " + response.getCode() + " " + response.getMsg());
        }
    }
}
