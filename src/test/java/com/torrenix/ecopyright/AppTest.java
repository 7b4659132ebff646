/*
 * Base class for Robolectric tests that drive the app end to end. Each test gets a newly started
 * Backend, whose base URL goes into the api.base.url system property and which is stopped
 * afterwards. Account, payment and upload helpers go through the app's own HTTP calls and block on
 * their single result. View helpers click, type and search view trees, then run pending
 * main-looper work so the UI has reacted before the test asserts. waitFor repeats that idling
 * until a condition holds or time runs out.
 */
package com.torrenix.ecopyright;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qiniu.android.storage.UploadManager;
import com.torrenix.backend.Backend;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.RPPay;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.utils.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        // @After runs even when the test fails, so backends are stopped either way.
        backend.stop();
    }

    /** Runs the main thread's work until the condition holds (10 s at most). */
    /** The next call to the path fails as a busy server's would; later calls are answered again. */
    protected void failOnce(String path) {
        // The current handler is saved and replaced by one that first restores it and then throws.
        // Exactly the next call fails, and every later call reaches the original handler again.
        Backend.Handler handler = backend.route(path);
        backend.post(path, call -> {
            backend.post(path, handler);
            throw new Backend.ApiError(Backend.SERVER_ERROR, "服务器繁忙");
        });
    }

    /** Scrolls the list to its last row and lets it settle, so it asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        // scrollToPosition jumps without a settling scroll, so after layout the idle state is
        // reported by hand; that is the event XRecyclerView checks for load-more.
        list.scrollToPosition(list.getAdapter().getItemCount());
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time. Each pass runs due main-looper tasks, checks the
        // condition, then sleeps 20 ms so work on other threads can progress.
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
        // Only the latest toast is compared, so a matching toast already replaced by a newer one
        // doesn't end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity the given one started last, asserting its class. */
    protected static Intent startedIntent(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is checked once. waitStarted only peeks while waiting.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started, expected " + expected.getSimpleName());
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the activity to start another one and returns its intent, asserting the class. */
    protected static Intent waitStarted(Activity from, Class<?> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return startedIntent(from, expected);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Registers a person account through the app's own calls and logs it in; returns the user. */
    protected User registerAndLogin(String mobile, String password) {
        // Type 1 (person) with no name.
        register(mobile, null, password, 1);
        return login(mobile, password);
    }

    /** Registers an account of the type (1 person, 2 company, which gives its name) through the app's own calls. */
    protected void register(String mobile, String name, String password, int type) {
        // A register code is requested first, so the backend has one to report through lastCode
        // for this number.
        Common.getverifycode(request("mobile", mobile, "type", "register")).toBlocking().single();
        // The password is hashed with HashUtils before sending, and login hashes the same way, so
        // the two match.
        assertOk(UserCenter.reg(request("username", name, "mobile", mobile, "password", HashUtils.hash(password),
                "code", backend.lastCode(mobile, "register"), "type", type)).toBlocking().single());
    }

    /** Logs an existing account in through the app's call and keeps it as the current user. */
    protected static User login(String username, String password) {
        Response<User> response = UserCenter.login(request("username", username, "password", HashUtils.hash(password)))
                .toBlocking().single();
        assertOk(response);
        response.getData().save();
        return response.getData();
    }

    /** The fields of a call, given as name, value, name, value…, as the app sends them. */
    protected static Request request(Object... namesAndValues) {
        Request request = new Request();
        // Arguments are read two at a time; names must be Strings, and an odd count throws on the
        // missing value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            request.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return request.getRequest();
    }

    /** Recharges the current user's balance by Alipay, with the payment stand-in set paid for this call. */
    protected static void paidRecharge(int money) {
        // The recharge order is created first; doPay then returns the pay string for that order,
        // which PayTask processes.
        Response<Order> order = UserCenter.recharge(request("payid", 2, "money", money)).toBlocking().single();
        assertOk(order);
        Response<RPPay> pay = UserCenter.doPay(request("order_sn", order.getData().getOrder_sn())).toBlocking().single();
        assertOk(pay);
        PayTask.setPaidForTests(true);
        try {
            assertTrue(new PayTask(null).pay(pay.getData().getPay(), true).contains("{9000}"));
        } finally {
            // Reset in finally, so later calls are not paid even when the assertion fails.
            PayTask.setPaidForTests(false);
        }
    }

    /** A file of this name in the app's cache, holding the content. */
    protected static File file(String name, byte[] content) throws IOException {
        // Written into the app's cache directory, replacing any file of the same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** Uploads the bytes as the app does (Qiniu token, then the upload) and returns the file's URL. */
    protected static String upload(String name, byte[] bytes) throws IOException {
        File file = file(name, bytes);
        Qiniu qiniu = Common.getQiniuToken(new Request().getRequest()).toBlocking().single().getData();
        // ok[0] marks that the callback ran and ok[1] whether the upload succeeded. An array is
        // used because the lambda can only capture effectively final variables.
        boolean[] ok = new boolean[2];
        new UploadManager().put(file, name, qiniu.getToken(), (key, info, res) -> {
            ok[0] = true;
            ok[1] = info.isOK();
        }, null);
        waitFor(() -> ok[0]);
        assertTrue(ok[1]);
        // The URL is the token's domain joined directly with the key, which is the file name.
        return qiniu.getDomain() + name;
    }

    /** A mono 16-bit 8 kHz WAV of a 440 Hz tone. */
    protected static byte[] wav(int millis) {
        // 8000 samples per second means 8 per millisecond.
        int samples = 8 * millis;
        // A 44-byte header plus two bytes per sample: 1000 ms gives 8000 samples and 16044 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus 8. Then follows a 16-byte fmt chunk: PCM format
        // 1, one channel, 8000 Hz, 16000 bytes per second (8000 × 2), 2-byte blocks and 16 bits,
        // and after it the data chunk's length.
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            // Amplitude 8000 within the signed 16-bit range; sample i is taken at time i / 8000 s.
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return b.array();
    }

    // ---- views

    /** Runs the main thread's work that is due. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        // performClick skips touch handling, and the due main-looper work then lets the click's
        // effects show.
        root.findViewById(id).performClick();
        idle();
    }

    /** Taps a view a second after the last tap, past the half second that a repeated tap needs. */
    protected static void tap(View view) {
        // idleFor moves the main looper's clock forward as well as running its tasks, so
        // time-based checks see the second as passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** Types into the field with this id: an EditText, or a row that holds one as R.id.edit. */
    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        View view = root.findViewById(id);
        // Otherwise the view is taken as a container and its child R.id.edit is used.
        EditText edit = view instanceof EditText ? (EditText) view : (EditText) view.findViewById(R.id.edit);
        edit.setText(text);
        idle();
    }

    /** The first view of the tree that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        // A depth-first, pre-order search: a parent is tested before its children, and earlier
        // children before later ones.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view of the tree that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        // contentEquals compares the characters, so styled text matches too.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the view that shows this text in the tree (its parent where the text itself takes no taps). */
    protected static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        // Only one level up: a label nested deeper in a clickable row sends the click to its
        // direct parent.
        if (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The content of the dialog shown last, which must be showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The decor view holds the whole dialog window, so withText and tapText search all of its
        // content.
        return dialog.getWindow().getDecorView();
    }

    /** Taps the entry with this text in the dialog shown last (an action sheet, a picker, the share board). */
    protected static void tapInDialog(String text) {
        tapText(dialog(), text);
    }

    /** Waits for the save-period dialog that paying opens and returns it. */
    protected static Dialog payDialog() {
        // The pay dialog is recognised by its dg_submit view, and only once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dg_submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** In the save-period dialog, picks the first period and submits. */
    protected static void payFirstPeriod(Dialog dialog) {
        RecyclerView periods = dialog.findViewById(R.id.xrv);
        // The periods fill in asynchronously, so the test waits until a check box exists;
        // findViewById then returns the first one in the tree.
        waitFor(() -> periods.findViewById(R.id.checkBox) != null);
        tap(periods.findViewById(R.id.checkBox));
        // Both clicks go through tap, so the submit comes a second after the check box.
        tap(dialog.findViewById(R.id.dg_submit));
    }

    /** Lays the view out 480 pixels wide and this tall. */
    protected static void layOut(View view, int height) {
        // EXACTLY specs force the given size whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Lays the list out and returns its row that shows the text, or null. */
    protected static View row(RecyclerView list, String text) {
        // A 4000-pixel height lets most rows be laid out as children; rows beyond it are not
        // searched.
        layOut(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the views with this id in the list's rows on screen. */
    protected static List<String> rowTexts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a view of this id are skipped; only rows laid out as children are seen.
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    protected static void assertOk(Response<?> response) {
        // On refusal the code and message from the server go into the failure text.
        if (!response.isSuc()) {
            fail("server refused: " + response.getCode() + " " + response.getMsg());
        }
    }
}
