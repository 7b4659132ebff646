package com.torrenix.ecopyright.ui.usercenter;

final class UserBindSuccessCallback implements rx.c.c {
    private final UserBindActivity activity;

    private UserBindSuccessCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.c.c build(UserBindActivity activity) {
        return new UserBindSuccessCallback(activity);
    }

    /**
     * Same Void cast: only null is accepted, and any other emitted value throws ClassCastException
     * before onCodeClick.
     */
    @Override
    public void call(Object userToken) {
        activity.onCodeClick((Void) userToken);
    }
}
