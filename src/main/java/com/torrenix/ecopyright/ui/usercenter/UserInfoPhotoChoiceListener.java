/*
 * Carries the ActionSheetDialog that offers the photo options alongside UserInfoActivity, so
 * handlePhotoChoice receives both that dialog and the chosen option index.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/* package */ final class UserInfoPhotoChoiceListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final UserInfoActivity activity;
    private final ActionSheetDialog widget;

    private UserInfoPhotoChoiceListener(UserInfoActivity activity, ActionSheetDialog widget) {
        this.activity = activity;
        this.widget = widget;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(UserInfoActivity activity, ActionSheetDialog widget) {
        return new UserInfoPhotoChoiceListener(activity, widget);
    }

    @Override
    public void onOptionSelected(int which) {
        // The index which is passed unchecked, so handling an out-of-range value is left to the
        // activity.
        activity.handlePhotoChoice(widget, which);
    }
}
