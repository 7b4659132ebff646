/*
 * Routes an ActionSheetDialog selection to UserCertActivity.onIdTypeSelected, passing the dialog
 * given to create and the reported position.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class UserCertSelectListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final UserCertActivity activity;
    private final ActionSheetDialog picker;

    private UserCertSelectListener(UserCertActivity activity, ActionSheetDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(UserCertActivity activity, ActionSheetDialog picker) {
        return build(activity, picker);
    }

    private static ActionSheetDialog.OnOptionSelectedListener build(UserCertActivity activity, ActionSheetDialog picker) {
        return new UserCertSelectListener(activity, picker);
    }

    @Override
    public void onOptionSelected(int position) {
        // The position is passed unchecked; no range test against the sheet's options happens
        // here, and the dialog is not touched by the listener itself.
        activity.onIdTypeSelected(picker, position);
    }
}
