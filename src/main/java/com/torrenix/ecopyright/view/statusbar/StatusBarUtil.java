/*
 * Sets the status bar colour on Lollipop and later, either as a solid darkened colour or as
 * see-through black over content drawn beneath the bar. Older versions keep their bar, but the
 * offset padding is still applied to them.
 */
package com.torrenix.ecopyright.view.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrenix.ecopyright.view.util.NavBarUtils;

/**
 * Status bar colour and translucency.
 */
public class StatusBarUtil {

    /**
     * Paints the status bar in color, darkened by alpha (0 to 255).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // is not translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // a is the share of brightness kept. Alpha 0 keeps the colour and 255 gives black; 51
            // scales each channel by 0.8, so a red of 200 becomes 160.
            float a = 1 - alpha / 255f;
            window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
        }
    }

    /**
     * Lets the content run under a transparent status bar, and pushes viewNeedOffset down by the
     * bar's height so it stays clear of it.
     */
    public static void setTranslucentForView(Activity activity, int alpha, View viewNeedOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Lays the content out as if the status bar were absent, so it starts at the top edge
            // of the screen.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // alpha sets how opaque the black is; 0 is fully transparent.
            window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
        if (viewNeedOffset != null) {
            // Adds to the existing top padding, so calling this twice on the same view offsets it
            // twice.
            viewNeedOffset.setPadding(viewNeedOffset.getPaddingLeft(),
                    viewNeedOffset.getPaddingTop() + NavBarUtils.getStatusBarHeight(activity),
                    viewNeedOffset.getPaddingRight(), viewNeedOffset.getPaddingBottom());
        }
    }
}
