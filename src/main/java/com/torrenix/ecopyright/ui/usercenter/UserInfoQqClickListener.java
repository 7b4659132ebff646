package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class UserInfoQqClickListener implements rx.c.c {
    private final UserInfoActivity activity;

    private UserInfoQqClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static rx.c.c create(UserInfoActivity activity) {
        return new UserInfoQqClickListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void cannot be instantiated, so only null passes; other arguments throw
        // ClassCastException.
        activity.onQqLoginClick((Void) aVoid);
    }
}
