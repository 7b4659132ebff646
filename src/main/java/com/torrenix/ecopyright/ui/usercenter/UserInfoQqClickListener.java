/*
 * Forwards each emission to UserInfoActivity.onQqLoginClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class UserInfoQqClickListener implements rx.functions.Action1 {
    private final UserInfoActivity activity;

    private UserInfoQqClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserInfoActivity activity) {
        return new UserInfoQqClickListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so this cast succeeds only for null; any other value throws
        // ClassCastException.
        activity.onQqLoginClick((Void) aVoid);
    }
}
