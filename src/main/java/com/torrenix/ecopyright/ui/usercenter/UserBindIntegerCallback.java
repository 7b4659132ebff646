package com.torrenix.ecopyright.ui.usercenter;

final class UserBindIntegerCallback implements rx.c.c {
    private final UserBindActivity activity;

    private UserBindIntegerCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.c.c build(UserBindActivity activity) {
        return new UserBindIntegerCallback(activity);
    }

    /**
     * Values must be Integer or null. Any other boxed number, such as a Long, throws
     * ClassCastException here.
     */
    @Override
    public void call(Object userToken) {
        activity.showCountdown((Integer) userToken);
    }
}
