// Stand-in for Umeng Push's PushAgent. No push service is reachable: register() answers through
// its callback, on the main thread, with a device token made once per install and kept in
// SharedPreferences; the click handler set here is the one a delivered notification's tap would
// use (getNotificationClickHandler()).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String token = deviceToken();
        // onFailure is never called here, and the token comes from this install rather than from
        // Umeng's servers; the real PushAgent calls onFailure when registration with those servers
        // fails.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /** The device token of this install, made on first use. */
    private String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            token = sb.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    /** App-start statistics; nothing to report here. */
    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
