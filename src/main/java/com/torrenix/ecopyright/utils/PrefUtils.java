/*
 * Stores and reads string settings in one private preferences file, reached through the
 * application instance.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrenix.ecopyright.ScsApplication;

/**
 * The app's default preferences file.
 */
public class PrefUtils {

    /**
     * Looked up on every call; every method here works on the same file, named "ecopyright".
     */
    private static SharedPreferences prefs() {
        return ScsApplication.getInstance().getSharedPreferences("ecopyright", Context.MODE_PRIVATE);
    }

    public static void saveStringPreference(String key, String value) {
        // apply writes to disk in the background, and a read right after still sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static String getStringPreference(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void clear() {
        // Removes every key in the file, including keys written elsewhere in the app.
        prefs().edit().clear().apply();
    }
}
