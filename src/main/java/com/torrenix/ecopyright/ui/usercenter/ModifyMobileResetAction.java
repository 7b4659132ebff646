/*
 * Wraps ModifyMobileActivity.resetCheckButton as an argument-free RxJava Action0, so it can be
 * passed wherever RxJava takes a no-argument callback.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileResetAction implements rx.functions.Action0 {
    private final ModifyMobileActivity activity;

    private ModifyMobileResetAction(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(ModifyMobileActivity activity) {
        return new ModifyMobileResetAction(activity);
    }

    @Override
    public void call() {
        activity.resetCheckButton();
    }
}
