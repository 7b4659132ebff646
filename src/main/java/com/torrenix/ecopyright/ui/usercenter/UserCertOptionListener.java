/*
 * Forwards an ActionSheetDialog selection to UserCertActivity.onSexSelected, passing the dialog it
 * was built for and the chosen position.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class UserCertOptionListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final UserCertActivity activity;
    /**
     * Kept only so the activity receives the dialog passed to create; the listener itself never
     * calls anything on it.
     */
    private final ActionSheetDialog picker;

    private UserCertOptionListener(UserCertActivity activity, ActionSheetDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(UserCertActivity activity, ActionSheetDialog
            picker) {
        return build(activity, picker);
    }

    private static ActionSheetDialog.OnOptionSelectedListener build(UserCertActivity activity, ActionSheetDialog
            picker) {
        return new UserCertOptionListener(activity, picker);
    }

    @Override
    public void onOptionSelected(int position) {
        // The position goes through unchecked; no range test against the sheet's options is made
        // here.
        activity.onSexSelected(picker, position);
    }
}
