/*
 * Passes each emitted value to ModifyMobileActivity.showCountdown, one call per emission, keeping
 * no state between calls.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobileIntegerListener implements rx.functions.Action1 {
    private final ModifyMobileActivity activity;

    private ModifyMobileIntegerListener(ModifyMobileActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobileActivity activity) {
        return new ModifyMobileIntegerListener(activity);
    }

    @Override
    public void call(Object integer) {
        // The cast accepts only an Integer or null; other emitted types throw ClassCastException.
        activity.showCountdown((Integer) integer);
    }
}
