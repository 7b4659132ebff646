/*
 * Wraps ModifyMobile2Activity.resetCheckButton as an argument-free RxJava Action0, so it can be
 * passed wherever RxJava takes a no-argument callback.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2ResetAction implements rx.functions.Action0 {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2ResetAction(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(ModifyMobile2Activity activity) {
        return new ModifyMobile2ResetAction(activity);
    }

    @Override
    public void call() {
        activity.resetCheckButton();
    }
}
