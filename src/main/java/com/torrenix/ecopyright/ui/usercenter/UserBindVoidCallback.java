/*
 * Forwards each emitted event, cast to Void, to UserBindActivity.onRegisterClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindVoidCallback implements rx.functions.Action1 {
    private final UserBindActivity activity;

    private UserBindVoidCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action1 build(UserBindActivity activity) {
        return new UserBindVoidCallback(activity);
    }

    @Override
    public void call(Object click) {
        // Void has no instances, so null is the only value that passes this cast; any other object
        // throws ClassCastException.
        activity.onRegisterClick((Void) click);
    }
}
