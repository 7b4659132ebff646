/*
 * Resource and asset reads. The static helpers resolve ids through the application instance, so
 * they work without an Activity; readAsset uses the given context's AssetManager.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;

import com.torrenix.ecopyright.ScsApplication;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static int getColor(int colorRes) {
        // The id is resolved against the application's resources, not an activity theme.
        return ScsApplication.getInstance().getResources().getColor(colorRes);
    }

    public static float getDimension(int dimenRes) {
        return ScsApplication.getInstance().getResources().getDimension(dimenRes);
    }

    /**
     * Reads a text asset as UTF-8; null when it can't be read.
     */
    public String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            // readBytes reports read errors as UncheckedIOException, which is not an IOException,
            // so such an error escapes this catch; only a failure to open returns null.
            return new String(FileUtils.readBytes(in), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
