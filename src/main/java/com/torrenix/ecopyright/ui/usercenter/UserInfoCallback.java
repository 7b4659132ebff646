package com.torrenix.ecopyright.ui.usercenter;

final class UserInfoCallback implements rx.functions.Action1 {
    private final UserInfoActivity activity;

    private UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserInfoActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action1 build(UserInfoActivity activity) {
        return new UserInfoCallback(activity);
    }

    /**
     * The value goes to onMobileChanged uncast, so no ClassCastException can arise in this
     * callback.
     */
    @Override
    public void call(Object mobile) {
        activity.onMobileChanged(mobile);
    }
}
