/*
 * Exposes UserBindActivity.disableCodeButton as an Action0 that an Rx chain can run as a hook;
 * create passes construction to build.
 */
package com.torrenix.ecopyright.ui.usercenter;

/**
 * Holds the activity strongly. Each create call returns a new action, so instances are never
 * shared.
 */
final class UserBindDisableAction implements rx.functions.Action0 {
    private final UserBindActivity activity;

    private UserBindDisableAction(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action0 build(UserBindActivity activity) {
        return new UserBindDisableAction(activity);
    }

    @Override
    public void call() {
        // Runs on whichever thread the chain calls the hook from, because the action itself does
        // no thread switching.
        activity.disableCodeButton();
    }
}
