/*
 * Exposes UserBindActivity.enableCodeButton as an Action0 for an Rx chain; create passes
 * construction to build.
 */
package com.torrenix.ecopyright.ui.usercenter;

/**
 * Like UserBindDisableAction, this holds the activity strongly, and each create call returns a
 * fresh instance.
 */
final class UserBindEnableAction implements rx.functions.Action0 {
    private final UserBindActivity activity;

    private UserBindEnableAction(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action0 build(UserBindActivity activity) {
        return new UserBindEnableAction(activity);
    }

    @Override
    public void call() {
        // Runs on the thread the chain invokes the hook on, because the action does no scheduling
        // of its own.
        activity.enableCodeButton();
    }
}
