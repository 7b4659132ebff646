/*
 * Base of the profile tests on top of AppTest, holding the test mobile, shortcuts to the server
 * record and to TextViewItem rows, and helpers that drive sub-screens. forResult and editText play
 * the system's part for a screen started for a result. They take the request the caller started,
 * start that screen with it, let the test act on it, then hand its result back to the caller.
 * takePhoto does the same for the camera app: it writes an image where the capture request asked
 * and answers RESULT_OK.
 */
package com.torrenix.ecopyright.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.EditActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the profile tests: a company account, rows, sub-screens started for a result, the camera.
 */
abstract class ProfileTest extends AppTest {

    static final String MOBILE = "13800000001";

    /** Registers and logs in a company account through the app's own calls. */
    User companyLogin(String mobile, String name) {
        // The fourth argument of register is 2 here, and login then goes by the name rather than
        // the mobile.
        register(mobile, name, "secret1", 2);
        return login(name, "secret1");
    }

    Store.User serverUser(String mobile) {
        // Tests write fields on this record to change what the server reports, as ProfileTabTest
        // does with the balance and message count.
        return backend.store().byMobile(mobile);
    }

    /** The content text of a TextViewItem row. */
    static String row(Activity activity, int id) {
        // The id names the row's container; the text is read from its txt_content child, which
        // must be a TextView or the cast fails.
        return ((TextView) activity.findViewById(id).findViewById(R.id.txt_content)).getText().toString();
    }

    /** Taps the list row showing this text. */
    static void tapRow(Activity activity, String text) {
        tapText(row((RecyclerView) activity.findViewById(R.id.recyclerView), text), text);
    }

    /**
     * Opens the screen the caller started for a result, lets the user act on it, and hands its
     * result back to the caller.
     */
    static <T extends Activity> void forResult(Activity caller, Class<T> type, Consumer<T> user) {
        // Takes the caller's pending started-for-result request; if the caller started nothing
        // this is null and the next line fails.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Makes sure the request is for the screen the test expects before playing it.
        assertEquals(type.getName(), request.getComponent().getClassName());
        T screen = start(type, request);
        user.accept(screen);
        // The screen must have finished itself; otherwise its result code and intent would not be
        // a real answer.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Lets work posted while handling the result run before the test goes on.
        idle();
    }

    /**
     * Taps the photo view and the camera, plays the camera app for the capture (a photo into its
     * output), then waits until the screen has uploaded it.
     */
    void takePhoto(Activity activity, int photo) throws IOException {
        click(activity, photo);
        tapInDialog("相机");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is expected to write to the URI the screen passed in EXTRA_OUTPUT, so the
        // file is created at that path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        // The output's folder may not exist yet, and opening the stream would fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        // The result carries no data, as with a capture to EXTRA_OUTPUT, so the screen must read
        // the photo from the file itself.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Done when the backend holds a file under this name and the latest dialog has closed.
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
