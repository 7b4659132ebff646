// The host that starts the app: the app is an Android program and Robolectric plays the device.
// Not part of the app and not a test. It starts the backend replacement, launches the app's
// launcher activity in a Robolectric sandbox, follows the activities the app starts, and acts
// as a user from a small script (system property start.script, commands separated by ";"):
//   wait MS | click ID-or-TEXT | longclick ID-or-TEXT | type ID TEXT | swipe ID PAGE
//   | scroll ID-or-TEXT [ROW] | pick FILE | back | show | shot NAME
// It plays the rest of the device too: a tap is a touch at the view's centre, back is the back
// key, the clock moves with real time, "pick FILE" answers the app's last request to another
// app (camera, gallery, file picker) with FILE, as that app would, a picker wheel turns under a
// finger's drag, the camcorder records (see Camcorder), and the player plays each clip as one
// second of silence.
// "${sms:MOBILE:TYPE}" in a typed text stands for the last verify code sent to MOBILE (what the
// user would read off the SMS, which the replacement prints to its console).
// After the script it prints the screen showing, with the texts on screen, and saves a screenshot
// under target/screens/.
package com.torrenix.ecopyright.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLinearLayout;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Start.Camcorder.class, Start.Wheel.class})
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

    /** Thrown when the app has closed its last screen. */
    private static class AppClosed extends RuntimeException {
    }

    /** The device's media store: the pictures and videos a user picked, by id from 1. */
    public static class MediaFiles extends ContentProvider {
        static final List<File> FILES = new ArrayList<>();

        private static File file(Uri uri) {
            // An id with no file throws IndexOutOfBoundsException, which query and openFile pass
            // on; the device's media store answers with an empty cursor or a
            // FileNotFoundException.
            return FILES.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            File file = file(uri);
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                switch (columns[i]) {
                    case MediaStore.MediaColumns._ID: row[i] = ContentUris.parseId(uri); break;
                    case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                    case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                    default: break;
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The mode is ignored and the file always opens read-only, whereas the media store
            // grants write modes to an app allowed to write.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given, where the media store reports the item's type, such as
            // image/jpeg.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored and null comes back, where the media store adds a row and returns
            // its Uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows, where the media store removes
            // or changes the matching rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The device's camcorder: a recording started and stopped leaves an MP4 file where the app
     * asked. It sees nothing, so the file holds the MP4 header and an empty media box.
     */
    @Implements(MediaRecorder.class)
    public static class Camcorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            // Robolectric's ShadowMediaRecorder only tracks state and writes no file; this
            // override adds the file, and only when stop ends a recording that was running and an
            // output path was set.
            boolean recording = getState() == STATE_RECORDING;
            super.stop();
            if (recording && getOutputPath() != null) {
                try (OutputStream out = new FileOutputStream(getOutputPath())) {
                    out.write(new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
                            0, 0, 0, 8, 'm', 'd', 'a', 't'});
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * The device's NumberPicker as Android has it: Robolectric's own keeps the shown values and
     * the listener to itself, so a turned wheel would show numbers and tell no one.
     */
    @Implements(NumberPicker.class)
    public static class Wheel extends ShadowLinearLayout {
    }

    private final List<Entry> stack = new ArrayList<>();
    private Backend backend;
    private int toastsPrinted;
    private volatile boolean done;
    /** The app's last request to another app, and the activity that made it. */
    private ShadowActivity.IntentForResult request;
    private Activity requester;
    private Bitmap screen;

    @Test
    public void run() throws Exception {
        int port = Integer.getInteger("backend.port", 8090);
        if ("".equals(System.getProperty("amap.location"))) {
            System.clearProperty("amap.location");
        }
        backend = Backend.start(port);
        System.setProperty("api.base.url", backend.baseUrl());
        Robolectric.buildContentProvider(MediaFiles.class).create(MediaStore.AUTHORITY);
        // The device's player plays any clip it is given as one second of silence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The app may end its own process (System.exit), as it would on a device.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done) {
                System.out.println("[host] the app closed");
            }
        }));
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
        } catch (AppClosed closed) {
            System.out.println("[host] the app closed");
        } finally {
            done = true;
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
                tap(find(command.substring(6).trim()), 50);
                settle(300);
                break;
            case "longclick":
                tap(find(command.substring(10).trim()), ViewConfiguration.getLongPressTimeout() + 200);
                settle(300);
                break;
            case "type":
                type(find(parts[1]), sms(parts.length > 2 ? parts[2] : ""));
                settle(100);
                break;
            // The page is set directly, without smooth scrolling, so no drag reaches the pager's
            // touch handling or page-scroll callbacks as a finger's swipe on a device would.
            case "swipe":
                ((ViewPager) find(parts[1])).setCurrentItem(Integer.parseInt(parts[2]), false);
                settle(300);
                break;
            case "scroll":
                Matcher scroll = Pattern.compile("scroll\\s+(.+?)(?:\\s+(\\d+))?").matcher(command);
                scroll.matches();
                scroll(find(scroll.group(1), true), scroll.group(2) != null ? Integer.parseInt(scroll.group(2)) : -1);
                settle(300);
                break;
            case "pick":
                pick(new File(command.substring(5).trim()));
                settle(300);
                break;
            case "back":
                Dialog dialog = dialog();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        current().dispatchKeyEvent(key);
                    }
                }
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

    // Text is set in one step, with no focus change and no key events, unlike typing on a device's
    // keyboard.
    private void type(View view, String text) throws Exception {
        if (!(view instanceof EditText)) {
            Method getEditText = view.getClass().getMethod("getEditText");
            view = (View) getEditText.invoke(view);
        }
        ((EditText) view).setText(text);
    }

    /** A finger's touch down and up at the centre of what shows of the view, held for ms. */
    private void tap(View view, long ms) throws InterruptedException {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Dialog dialog = dialog();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            touch(dialog, down, SystemClock.uptimeMillis(), action, rect.exactCenterX(), rect.exactCenterY());
            if (action == MotionEvent.ACTION_DOWN) {
                settle(ms);
            }
        }
    }

    /**
     * Turns a picker wheel to a row; scrolls a list to a row, or a list or scroll view to its end;
     * else scrolls the view's scrolling parents until it shows.
     */
    private void scroll(View view, int row) throws InterruptedException {
        View wheel = view;
        while (!(wheel instanceof NumberPicker) && wheel.getParent() instanceof View) {
            wheel = (View) wheel.getParent();
        }
        if (wheel instanceof NumberPicker && row >= 0) {
            turn((NumberPicker) wheel, row);
        } else if (!(view instanceof RecyclerView || view instanceof AbsListView
                || view.canScrollVertically(1) || view.canScrollVertically(-1))) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        } else if (view instanceof RecyclerView && row >= 0) {
            ((RecyclerView) view).scrollToPosition(row);
        } else if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            list.setSelection(row >= 0 ? row : list.getCount() - 1);
        } else {
            for (int i = 0; i < 1000 && view.canScrollVertically(1); i++) {
                view.scrollBy(0, view.getHeight());
            }
        }
    }

    /** A finger's slow drag on the wheel, up to later rows or down to earlier ones, until the row shows. */
    private void turn(NumberPicker wheel, int row) throws InterruptedException {
        Rect rect = new Rect();
        wheel.getGlobalVisibleRect(rect);
        Dialog dialog = dialog();
        int target = wheel.getMinValue() + row;
        if (target > wheel.getMaxValue()) {
            throw new IllegalArgumentException("the wheel showing \"" + shown(wheel) + "\" has no row " + row);
        }
        int step = wheel.getValue() < target ? -4 : 4;
        float y = rect.exactCenterY();
        long down = SystemClock.uptimeMillis();
        long time = down;
        touch(dialog, down, time, MotionEvent.ACTION_DOWN, rect.exactCenterX(), y);
        for (int i = 0; i < 100000 && wheel.getValue() != target; i++) {
            y += step;
            time += 100;
            touch(dialog, down, time, MotionEvent.ACTION_MOVE, rect.exactCenterX(), y);
        }
        touch(dialog, down, time + 100, MotionEvent.ACTION_UP, rect.exactCenterX(), y);
        settle(300);
    }

    /** One touch event at a point of the screen, to the dialog or, with none, the screen. */
    private void touch(Dialog dialog, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        if (dialog != null) {
            dialog.dispatchTouchEvent(event);
        } else {
            current().dispatchTouchEvent(event);
        }
        event.recycle();
    }

    /**
     * Answers the app's last request to another app with the file, as the device's camera or
     * picker would: a capture writes it where the app asked and hands back no data; a pick hands
     * back the file's Uri.
     */
    private void pick(File file) throws Exception {
        if (request == null) {
            throw new IllegalStateException("the app has asked no other app for a file");
        }
        Intent result = null;
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = requester.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(file.toPath()));
            }
        } else if (request.intent.getData() != null && MediaStore.AUTHORITY.equals(request.intent.getData().getAuthority())) {
            // a gallery hands back the picture's entry in the device's media store
            MediaFiles.FILES.add(file.getAbsoluteFile());
            result = new Intent().setData(ContentUris.withAppendedId(request.intent.getData(), MediaFiles.FILES.size()));
        } else {
            result = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
        }
        shadowOf(requester).receiveResult(request.intent, Activity.RESULT_OK, result);
        request = null;
    }

    /**
     * Lets the app run for ms of real time, the device clock moving with it, opening and closing
     * activities as it asks.
     */
    private void settle(long ms) throws InterruptedException {
        long last = System.currentTimeMillis();
        long end = last + ms;
        do {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
            frame();
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text");
                System.out.println("[host] toast: " + text);
            }
        } while (last < end);
    }

    private void follow() {
        ShadowActivity.IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            // An intent with no component is always taken as a request to another app, even one
            // the app's own activities could answer; a device resolves it by intent filters.
            if (started.intent.getComponent() == null) {
                request = started;
                requester = current();
            }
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
        if (stack.isEmpty()) {
            throw new AppClosed();
        }
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            System.out.println("[host] the app asked another app for " + intent + "; answer it with: pick FILE");
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            // Every start pushes a new instance; intent flags and launch modes such as singleTop
            // or CLEAR_TOP are not honoured as a device would honour them.
            stack.add(new Entry(Robolectric.buildActivity(type, intent).setup(), requestCode));
            System.out.println("[host] opened " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity current() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** The topmost showing dialog of the screen on top, or null. */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == current()) {
                return dialog;
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return (dialog != null ? dialog.getWindow() : current().getWindow()).getDecorView();
    }

    /** A view by its id name or by the text it shows, among what shows in the top dialog or the screen. */
    private View find(String key) {
        return find(key, false);
    }

    /** As find(key), and with scrolled: also what a scrolling parent has scrolled out of sight. */
    private View find(String key, boolean scrolled) {
        View root = root();
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id != 0 ? search(root, id, null, false, scrolled) : null;
        if (view == null) {
            view = search(root, 0, key, false, scrolled);
        }
        if (view == null) {
            show();
            throw new IllegalArgumentException("nothing on screen is called or shows \"" + key + "\"");
        }
        return view;
    }

    /**
     * The first view that shows with the id, or else the text; hidden views and other pages are
     * passed over, and with scrolled, out of sight is not hidden inside a parent that scrolls.
     */
    private static View search(View view, int id, String text, boolean inScroll, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE || !(inScroll || view.getGlobalVisibleRect(new Rect()))) {
            return null;
        }
        if (id != 0 && view.getId() == id) {
            return view;
        }
        if (text != null && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return clickable(view);
        }
        if (text != null && view instanceof NumberPicker && text.equals(shown((NumberPicker) view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), id, text, inScroll
                        || scrolled && (view.canScrollVertically(1) || view.canScrollVertically(-1)), scrolled);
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
        Dialog dialog = dialog();
        if (dialog != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[host] dialog: " + String.join(" | ", dialogTexts));
        }
    }

    /** The value a picker wheel shows at its centre. */
    private static String shown(NumberPicker wheel) {
        String[] values = wheel.getDisplayedValues();
        return values != null ? values[wheel.getValue() - wheel.getMinValue()] : String.valueOf(wheel.getValue());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof NumberPicker) {
            texts.add(shown((NumberPicker) view));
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

    /** Draws the screen as the device's display does each frame, so what animates on it moves on. */
    private Bitmap frame() {
        View root = current().getWindow().getDecorView();
        if (screen == null || screen.getWidth() != Math.max(root.getWidth(), 1)
                || screen.getHeight() != Math.max(root.getHeight(), 1)) {
            screen = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            // The dialog is drawn centred over a dimmed screen whatever its window's gravity or
            // position, unlike a device's window manager.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        return screen;
    }

    private void shot(String name) throws Exception {
        Bitmap bitmap = frame();
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screenshot: " + file.getPath());
    }
}
