package com.torrenix.ecopyright.ui.usercenter;

/**
 * Holds the activity strongly. Each create call returns a new action, so instances are never
 * shared.
 */
final class UserBindRefreshAction implements rx.c.b {
    private final UserBindActivity activity;

    private UserBindRefreshAction(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.c.b build(UserBindActivity activity) {
        return new UserBindRefreshAction(activity);
    }

    @Override
    public void call() {
        activity.disableCodeButton();
    }
}
