/*
 * Forwards each emission to ModifyMobile2Activity.onSubmitClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2SubmitListener implements rx.functions.Action1 {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2SubmitListener(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobile2Activity activity) {
        return new ModifyMobile2SubmitListener(activity);
    }

    @Override
    public void call(Object aVoid) {
        // Void has no instances, so this cast succeeds only for null; any other emitted value
        // throws ClassCastException.
        activity.onSubmitClick((Void) aVoid);
    }
}
