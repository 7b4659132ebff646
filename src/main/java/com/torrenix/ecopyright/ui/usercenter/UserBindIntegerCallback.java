/*
 * Receives emitted values, casts each to Integer and passes it to UserBindActivity.showCountdown.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindIntegerCallback implements rx.functions.Action1 {
    private final UserBindActivity activity;

    private UserBindIntegerCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action1 build(UserBindActivity activity) {
        return new UserBindIntegerCallback(activity);
    }

    @Override
    public void call(Object seconds) {
        // The cast runs on every emission; a value of another type throws ClassCastException here.
        activity.showCountdown((Integer) seconds);
    }
}
