/*
 * Routes each emitted text value to ModifyMobile2Activity.updateCheckButton, keeping no state
 * between calls.
 */
package com.torrenix.ecopyright.ui.usercenter;

/* package */ final class ModifyMobile2CharSequenceListener implements rx.functions.Action1 {
    private final ModifyMobile2Activity activity;

    private ModifyMobile2CharSequenceListener(ModifyMobile2Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ModifyMobile2Activity activity) {
        return new ModifyMobile2CharSequenceListener(activity);
    }

    @Override
    public void call(Object charSequence) {
        // The cast accepts any CharSequence, String included, or null; other types throw
        // ClassCastException.
        activity.updateCheckButton((CharSequence) charSequence);
    }
}
