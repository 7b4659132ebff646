package com.torrenix.ecopyright.ui.usercenter;

/**
 * Like UserBindRefreshAction, this holds the activity strongly, and each create call returns a
 * fresh instance.
 */
final class UserBindCloseAction implements rx.functions.Action0 {
    private final UserBindActivity activity;

    private UserBindCloseAction(UserBindActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(UserBindActivity activity) {
        return build(activity);
    }

    private static rx.functions.Action0 build(UserBindActivity activity) {
        return new UserBindCloseAction(activity);
    }

    @Override
    public void call() {
        activity.enableCodeButton();
    }
}
