/*
 * Passes each emitted value to ModifyMobileActivity.onModifySuccess as an uncast Object.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileObjectListener implements rx.functions.Action1 {
    private final ModifyMobileActivity activity;

    private ModifyMobileObjectListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobileActivity activity) {
        return new ModifyMobileObjectListener(activity);
    }

    @Override
    public void call(Object result) {
        // With no cast, any type, null included, reaches the activity without a ClassCastException
        // here.
        activity.onModifySuccess(result);
    }
}
