/*
 * Forwards each emission to ModifyMobileActivity.onNextClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileNextListener implements rx.functions.Action1 {
    private final ModifyMobileActivity activity;

    private ModifyMobileNextListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobileActivity activity) {
        return new ModifyMobileNextListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so this cast succeeds only for null; any other value throws
        // ClassCastException.
        activity.onNextClick((Void) aVoid);
    }
}
