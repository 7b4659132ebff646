/*
 * Casts each emitted value to CharSequence and passes it to UserBindActivity.updateCodeButton.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindTextCallback implements rx.functions.Action1 {
    private final UserBindActivity activity;

    private UserBindTextCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action1 build(UserBindActivity activity) {
        return new UserBindTextCallback(activity);
    }

    @Override
    public void call(Object text) {
        // The CharSequence cast accepts String and other text types alike; anything else throws
        // ClassCastException here.
        activity.updateCodeButton((CharSequence) text);
    }
}
