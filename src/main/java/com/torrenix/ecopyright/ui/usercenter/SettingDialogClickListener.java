/*
 * Closes a ConfirmDialog fixed at creation by passing it and the clicked view to the static
 * SettingActivity.dismissDialog, so no activity instance is kept.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;

final class SettingDialogClickListener implements View.OnClickListener {
    /**
     * Captured once and final, so every click targets this same dialog.
     */
    private final ConfirmDialog dialog;

    private SettingDialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialog dialog) {
        return build(dialog);
    }

    private static View.OnClickListener build(ConfirmDialog dialog) {
        return new SettingDialogClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        SettingActivity.dismissDialog(dialog, view);
    }
}
