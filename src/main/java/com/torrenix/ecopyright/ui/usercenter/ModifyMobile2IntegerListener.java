/*
 * Passes each emitted value to ModifyMobile2Activity.showCountdown, one call per emission, keeping
 * no state between calls.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2IntegerListener implements rx.functions.Action1 {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2IntegerListener(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobile2Activity activity) {
        return new ModifyMobile2IntegerListener(activity);
    }

    @Override
    public void call(Object integer) {
        // The cast accepts only an Integer or null; other emitted types throw ClassCastException.
        activity.showCountdown((Integer) integer);
    }
}
