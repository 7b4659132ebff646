/*
 * Forwards each emission to ModifyMobileActivity.sendVerifyCode.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileCodeListener implements rx.functions.Action1 {
    private final ModifyMobileActivity activity;

    private ModifyMobileCodeListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobileActivity activity) {
        return new ModifyMobileCodeListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so this cast succeeds only for null; any other value throws
        // ClassCastException.
        activity.sendVerifyCode((Void) aVoid);
    }
}
