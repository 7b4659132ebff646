/*
 * Adapts an RxJava Action1 so each emitted value is passed to
 * ModifyMobile2Activity.setSubmitEnabled.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2BooleanListener implements rx.functions.Action1 {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2BooleanListener(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobile2Activity activity) {
        return new ModifyMobile2BooleanListener(activity);
    }

    @Override
    public void call(Object enabled) {
        // The cast accepts only a Boolean or null; any other emitted type throws
        // ClassCastException before the activity is called.
        activity.setSubmitEnabled((Boolean) enabled);
    }
}
