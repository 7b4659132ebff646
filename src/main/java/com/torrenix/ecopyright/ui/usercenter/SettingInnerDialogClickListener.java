package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;

/**
 * Keeps only the dialog. Dismissal goes through a static method on SettingActivity, so no owner
 * instance is referenced.
 */
final class SettingInnerDialogClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    private SettingInnerDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialog dialog) {
        return build(dialog);
    }

    private static View.OnClickListener build(ConfirmDialog dialog) {
        return new SettingInnerDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        SettingActivity.dismissDialog(dialog, view);
    }
}
