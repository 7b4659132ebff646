/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.torrenix.ecopyright.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.torrenix.ecopyright.ScsApplication;

public class ToastUtils {

    /**
     * Empty messages are dropped.
     */
    public static void show(String message) {
        // TextUtils.isEmpty also covers null, so show(null) does nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(ScsApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
