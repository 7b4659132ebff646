/*
 * Small helpers for screens: format resource strings through the application instance, build a
 * partly styled string, test whether more pages remain, and open the phone dialer.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.torrenix.ecopyright.ScsApplication;

public class PageUtils {

    /**
     * Uses the application context, so it works without an activity; args fill the resource's
     * format placeholders.
     */
    public static String getString(int resId, Object... args) {
        return ScsApplication.getInstance().getString(resId, args);
    }

    /**
     * The string resource formatted with value, with [start, end) drawn at sizeSp and in colorRes.
     */
    public static CharSequence buildColoredText(int strRes, int sizeSp, String value, int start, int end, int colorRes) {
        SpannableString text = new SpannableString(getString(strRes, value));
        // Clamps end to the text's length, so a range longer than the formatted string still stops
        // at its last character.
        end = Math.min(end, text.length());
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(AssetUtils.getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Whether a list of count rows in all has rows after page (1-based) of pageSize rows.
     */
    public static boolean hasMore(int page, int pageSize, int count) {
        // Example: page 2 with 10 rows per page and a count of 25 gives 20 < 25, so true; with a
        // count of 20 it gives false.
        return page * pageSize < count;
    }

    public static void callPhone(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
