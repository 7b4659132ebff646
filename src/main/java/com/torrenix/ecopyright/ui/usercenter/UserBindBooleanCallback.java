/*
 * Passes each emitted value, cast to Boolean, to UserBindActivity.setRegisterEnabled.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindBooleanCallback implements rx.functions.Action1 {
    private final UserBindActivity activity;

    private UserBindBooleanCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action1 build(UserBindActivity activity) {
        return new UserBindBooleanCallback(activity);
    }

    @Override
    public void call(Object enabled) {
        // A non-Boolean emission throws ClassCastException here, inside the subscriber, before the
        // activity's setter runs.
        activity.setRegisterEnabled((Boolean) enabled);
    }
}
