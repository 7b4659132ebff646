/*
 * Turns an ActionSheetDialog pick into a call to UserCertActivity.onPhotoSourceSelected, passing
 * the dialog, an index fixed at creation and the chosen position.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class UserCertIndexedOptionListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final UserCertActivity activity;
    private final ActionSheetDialog picker;
    /**
     * Two different integers reach the activity: this index, captured when the listener is built,
     * and the position the sheet reports on selection, passed in that order, so a listener built
     * with 0 reports (0, 2) when the third option is picked.
     */
    private final int index;

    private UserCertIndexedOptionListener(UserCertActivity activity, ActionSheetDialog picker, int index) {
        this.activity = activity;
        this.picker = picker;
        this.index = index;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(UserCertActivity activity, ActionSheetDialog
            picker, int index) {
        return build(activity, picker, index);
    }

    private static ActionSheetDialog.OnOptionSelectedListener build(UserCertActivity activity, ActionSheetDialog
            picker, int index) {
        return new UserCertIndexedOptionListener(activity, picker, index);
    }

    @Override
    public void onOptionSelected(int position) {
        activity.onPhotoSourceSelected(picker, index, position);
    }
}
