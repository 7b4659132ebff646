package com.torrenix.ecopyright.ui.usercenter;

final class UserBindTextCallback implements rx.c.c {
    private final UserBindActivity activity;

    private UserBindTextCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.c.c build(UserBindActivity activity) {
        return new UserBindTextCallback(activity);
    }

    /**
     * Each value must be a CharSequence or null. Any other type throws ClassCastException before
     * updateCodeButton runs.
     */
    @Override
    public void call(Object userToken) {
        activity.updateCodeButton((CharSequence) userToken);
    }
}
