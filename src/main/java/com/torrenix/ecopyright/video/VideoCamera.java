/*
 * Keeps one process-wide folder path for videos in a static field.
 */
package com.torrenix.ecopyright.video;

import android.content.Context;

import java.io.File;

/**
 * Where recorded videos are kept; set up once at start.
 */
public class VideoCamera {

    private static String cachePath;

    public static void setCachePath(String path) {
        cachePath = path;
    }

    public static String getCachePath() {
        return cachePath;
    }

    /**
     * Makes the cache folder; without a cache path set, the app's own cache folder is used.
     */
    public static void initialize(Context context) {
        // A path set through setCachePath before initialize takes precedence over the default.
        if (cachePath == null) {
            cachePath = context.getCacheDir() + "/video/";
        }
        // mkdirs also creates missing parent folders and does nothing when the folder already
        // exists.
        new File(cachePath).mkdirs();
    }
}
