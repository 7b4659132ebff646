package com.torrenix.ecopyright.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.EditActivity;
import com.torrenix.ecopyright.utils.HashUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the profile tests: rows, dialogs, sub-screens started for a result, the camera.
 */
abstract class ProfileTest extends AppTest {

    static final String MOBILE = "13800000001";

    /** Registers and logs in a company account through the app's own calls. */
    User companyLogin(String mobile, String name) {
        Request code = new Request();
        code.put("mobile", mobile);
        code.put("type", "register");
        Common.getverifycode(code.getRequest()).toBlocking().single();
        Request reg = new Request();
        reg.put("username", name);
        reg.put("mobile", mobile);
        reg.put("password", HashUtils.hash("secret1"));
        reg.put("code", backend.lastCode(mobile, "register"));
        reg.put("type", 2);
        assertOk(UserCenter.reg(reg.getRequest()).toBlocking().single());
        Request login = new Request();
        login.put("username", name);
        login.put("password", HashUtils.hash("secret1"));
        User user = UserCenter.login(login.getRequest()).toBlocking().single().getData();
        user.save();
        return user;
    }

    Store.User serverUser(String mobile) {
        return backend.store().byMobile(mobile);
    }

    /** The content text of a TextViewItem row. */
    static String row(Activity activity, int id) {
        return ((TextView) activity.findViewById(id).findViewById(R.id.txt_content)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        EditText edit = view instanceof EditText ? (EditText) view : (EditText) view.findViewById(R.id.edit);
        edit.setText(text);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing this text inside root. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        view.performClick();
        idle();
    }

    /** Taps an option of the dialog shown last (action sheet or picker). */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapText(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isClickable() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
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

    /** Taps the list row showing this text. */
    static void tapRow(Activity activity, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                tapText(list.getChildAt(i), text);
                return;
            }
        }
        fail("no row shows " + text);
    }

    /**
     * Opens the screen the caller started for a result, lets the user act on it, and hands its
     * result back to the caller.
     */
    static <T extends Activity> void forResult(Activity caller, Class<T> type, Consumer<T> user) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        T screen = start(type, request);
        user.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /**
     * Plays the camera app for the capture the activity started last (a photo into its output),
     * then waits until the screen has uploaded it.
     */
    void takePhoto(Activity activity) throws IOException {
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        waitFor(() -> backend.store().file(file.getName()) != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Edits a value through EditActivity, as the nickname and email rows do. */
    static void editText(Activity caller, String text) {
        forResult(caller, EditActivity.class, edit -> {
            type(edit, R.id.edit, text);
            edit.findViewById(R.id.txt_title_right).performClick();
        });
    }
}
