/*
 * Forwards each emission to UserInfoActivity.onSinaLoginClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class UserInfoSinaClickListener implements rx.functions.Action1 {
    private final UserInfoActivity activity;

    private UserInfoSinaClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserInfoActivity activity) {
        return new UserInfoSinaClickListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so this cast succeeds only for null; any other value throws
        // ClassCastException.
        activity.onSinaLoginClick((Void) aVoid);
    }
}
