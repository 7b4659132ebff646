/*
 * Wraps ModifyMobileActivity.lockCheckButton as an argument-free RxJava Action0, so it can be
 * passed wherever RxJava takes a no-argument callback.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileLockAction implements rx.functions.Action0 {
    private final ModifyMobileActivity activity;

    private ModifyMobileLockAction(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(ModifyMobileActivity activity) {
        return new ModifyMobileLockAction(activity);
    }

    @Override
    public void call() {
        activity.lockCheckButton();
    }
}
