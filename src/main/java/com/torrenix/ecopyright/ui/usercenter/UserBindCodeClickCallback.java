/*
 * Adapts a click stream to UserBindActivity. create, through build, returns a new Action1 on each
 * call that holds the activity, and every emission is handed to onCodeClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

final class UserBindCodeClickCallback implements rx.functions.Action1 {
    private final UserBindActivity activity;

    private UserBindCodeClickCallback(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(UserBindActivity activity) {
        // This is the public entry point; the private build does the construction.
        return build(activity);
    }

    private static rx.functions.Action1 build(UserBindActivity activity) {
        return new UserBindCodeClickCallback(activity);
    }

    /**
     * Same Void cast: only null is accepted, and any other emitted value throws ClassCastException
     * before onCodeClick.
     */
    @Override
    public void call(Object click) {
        activity.onCodeClick((Void) click);
    }
}
