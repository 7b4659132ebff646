// Stand-in for JCVideoPlayer's JCVideoPlayer. Video decoding is out of reach here, so the player is
// a plain view: it holds the url and title it was set up with and shows the title with a play
// mark; a tap toggles a "playing" state that releaseAllVideos() resets. It never goes full
// screen, so backPress() has nothing to undo.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class JCVideoPlayer extends FrameLayout {
    private static final List<WeakReference<JCVideoPlayer>> players = new ArrayList<>();

    /** Play again from the start when the video ends (no playback here, so nothing to repeat). */
    public boolean loop;
    private String url = "";
    protected final TextView label;
    private String title = "";
    private boolean playing;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            playing = !playing;
            show();
        });
        synchronized (players) {
            players.add(new WeakReference<>(this));
        }
        show();
    }

    /** objects[0], when given, is the title. Returns false if the same url is already set up. */
    public boolean setUp(String url, int screen, Object... objects) {
        if (url != null && url.length() > 0 && this.url.equals(url)) {
            return false;
        }
        this.url = url == null ? "" : url;
        this.title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        playing = false;
        show();
        return true;
    }

    private void show() {
        label.setText((playing ? "\u275A\u275A  " : "\u25B6  ") + title);
    }

    /** Stops every player. */
    public static void releaseAllVideos() {
        synchronized (players) {
            for (WeakReference<JCVideoPlayer> ref : players) {
                JCVideoPlayer player = ref.get();
                if (player != null) {
                    player.playing = false;
                    player.show();
                }
            }
            players.removeIf(ref -> ref.get() == null);
        }
    }

    /** True when back left full screen; these players are never full screen. */
    public static boolean backPress() {
        return false;
    }

    /** Accelerometer listener that would turn a playing video full screen; these players stay. */
    public static class JCAutoFullscreenListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
