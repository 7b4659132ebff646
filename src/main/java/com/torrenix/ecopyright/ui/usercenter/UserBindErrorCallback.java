package com.torrenix.ecopyright.ui.usercenter;

final class UserBindErrorCallback implements rx.c.c {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    private static final UserBindErrorCallback instance = new UserBindErrorCallback();

    private UserBindErrorCallback() {
    }

    public static rx.c.c getInstance() {
        return instance;
    }

    @Override
    public void call(Object userToken) {
        UserBindActivity.ignoreError((Throwable) userToken);
    }
}
