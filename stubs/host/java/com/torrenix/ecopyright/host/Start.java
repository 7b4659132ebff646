// The host that starts the app: the app is an Android program and Robolectric plays the device.
// Not part of the app and not a test. It starts the backend replacement, launches the app's
// launcher activity in a Robolectric sandbox, follows the activities the app starts, and acts
// as a user from a small script (system property start.script, commands separated by ";"):
//   wait MS | click ID-or-TEXT | type ID TEXT | swipe ID PAGE | back | show | shot NAME
// "${sms:MOBILE:TYPE}" in a typed text stands for the last verify code sent to MOBILE (what the
// user would read off the SMS, which the replacement prints to its console).
// After the script it prints the screen showing, with the texts on screen, and saves a screenshot
// under target/screens/.
package com.torrenix.ecopyright.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrenix.backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println("[host] " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private Backend backend;
    private String lastToast;

    @Test
    public void run() throws Exception {
        int port = Integer.getInteger("backend.port", 8090);
        backend = Backend.start(port);
        System.setProperty("api.base.url", backend.baseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launch, -1);
            show();
            String script = System.getProperty("start.script", "wait 2500");
            for (String command : script.split(";")) {
                command = command.trim();
                if (!command.isEmpty()) {
                    System.out.println("[host] > " + command);
                    perform(command);
                }
            }
            show();
            shot("final");
        } finally {
            backend.stop();
        }
    }

    private void perform(String command) throws Exception {
        String[] parts = command.split("\\s+", 3);
        switch (parts[0]) {
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "click":
                View target = find(command.substring(6).trim());
                target.performClick();
                settle(300);
                break;
            case "type":
                type(find(parts[1]), sms(parts.length > 2 ? parts[2] : ""));
                settle(100);
                break;
            case "swipe":
                ((ViewPager) find(parts[1])).setCurrentItem(Integer.parseInt(parts[2]));
                settle(300);
                break;
            case "back":
                current().onBackPressed();
                settle(300);
                break;
            case "show":
                show();
                break;
            case "shot":
                shot(parts[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    private String sms(String text) {
        Matcher m = Pattern.compile("\\$\\{sms:(\\d+):(\\w+)}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, String.valueOf(backend.lastCode(m.group(1), m.group(2))));
        }
        m.appendTail(out);
        return out.toString();
    }

    private void type(View view, String text) throws Exception {
        if (!(view instanceof EditText)) {
            Method getEditText = view.getClass().getMethod("getEditText");
            view = (View) getEditText.invoke(view);
        }
        ((EditText) view).setText(text);
    }

    /** Lets the app run for ms of real time, opening and closing activities as it asks. */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("[host] toast: " + toast);
            }
            lastToast = toast;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void follow() {
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            open(started.intent, started.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                if (top && i > 0 && entry.requestCode >= 0) {
                    shadowOf(stack.get(i - 1).controller.get()).receiveResult(activity.getIntent(),
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                entry.controller.pause().stop().destroy();
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().resume();
                    System.out.println("[host] back to " + current().getClass().getSimpleName());
                }
            }
        }
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            System.out.println("[host] the app asked for " + intent + ", which this host has no app for");
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode));
            System.out.println("[host] opened " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity current() {
        return stack.get(stack.size() - 1).controller.get();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** A view by its id name or by the text it shows, in the top dialog or the screen. */
    private View find(String key) {
        View root = root();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) {
            view = byText(root, key);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen is called or shows \"" + key + "\"");
        }
        return view;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return clickable(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    private void show() {
        System.out.println("[host] screen: " + current().getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        texts.forEach(t -> System.out.println("[host]   " + t));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[host] dialog: " + String.join(" | ", dialogTexts));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.trim().isEmpty()) {
                texts.add(text.trim().replace('\n', ' ') + (view.isEnabled() ? "" : " (disabled)"));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private void shot(String name) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot: " + file.getPath());
    }
}
