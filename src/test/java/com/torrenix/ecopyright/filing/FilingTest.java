package com.torrenix.ecopyright.filing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.backend.Store;
import com.torrenix.ecopyright.AppTest;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.works.WorksFilingActivity;
import com.torrenix.ecopyright.ui.works.WorksTxtActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the filing tests: a logged-in user, files a user would pick, dialogs and views. */
abstract class FilingTest extends AppTest {

    User login(boolean verified) {
        User user = registerAndLogin("13900000001", "secret1");
        if (verified) {
            backend.store().user(user.getUid()).is_verify = Store.VERIFY_DONE;
        }
        return user;
    }

    static File file(String name, byte[] content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** A mono 16-bit 8 kHz WAV of a 440 Hz tone. */
    static File wav(String name, int millis) throws IOException {
        int samples = 8 * millis;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return file(name, b.array());
    }

    /** Waits for the activity to start another one and returns its intent, asserting the class. */
    static Intent waitStarted(Activity from, Class<?> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return startedIntent(from, expected);
    }

    /** The stored upload a URL of the replacement names. */
    byte[] stored(String url) {
        return backend.store().file(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Types a text work and uploads it; returns the intent that opens the filing form. */
    static Intent uploadText(String text) {
        WorksTxtActivity txt = start(WorksTxtActivity.class);
        ((EditText) txt.findViewById(R.id.edit)).setText(text);
        click(txt, R.id.btn_next);
        return waitStarted(txt, WorksFilingActivity.class);
    }

    static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    static View find(View root, Predicate<View> match) {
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

    static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Clicks the view showing this text in the latest dialog (an action sheet item, a picker button). */
    static void clickInDialog(String text) {
        withText(latestDialogView(), text).performClick();
        waitFor(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
