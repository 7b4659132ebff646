/*
 * Carries the ActionSheetDialog that offers the options alongside UserInfoActivity, so
 * onSexSelected receives both that dialog and the chosen option index.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/* package */ final class UserInfoSexListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final UserInfoActivity activity;
    private final ActionSheetDialog widget;

    private UserInfoSexListener(UserInfoActivity activity, ActionSheetDialog widget) {
        this.activity = activity;
        this.widget = widget;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(UserInfoActivity activity, ActionSheetDialog widget) {
        return new UserInfoSexListener(activity, widget);
    }

    @Override
    public void onOptionSelected(int which) {
        // The index which is passed unchecked, so handling an out-of-range value is left to the
        // activity.
        activity.onSexSelected(widget, which);
    }
}
