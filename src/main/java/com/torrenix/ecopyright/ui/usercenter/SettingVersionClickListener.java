/*
 * Click listener that carries a dialog and a Version fixed at creation and hands them, together
 * with the clicked view, to SettingActivity.onVersionDialogClick.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.torrenix.ecopyright.model.Version;
import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;

final class SettingVersionClickListener implements View.OnClickListener {
    /**
     * All three fields are final, so each listener stays tied to the dialog and version it was
     * built with; reporting a different version needs a new listener from create.
     */
    private final SettingActivity activity;
    private final ConfirmDialog dialog;
    private final Version version;

    private SettingVersionClickListener(SettingActivity activity, ConfirmDialog dialog, Version version) {
        this.activity = activity;
        this.dialog = dialog;
        this.version = version;
    }

    public static View.OnClickListener create(SettingActivity activity, ConfirmDialog dialog, Version version) {
        return build(activity, dialog, version);
    }

    private static View.OnClickListener build(SettingActivity activity, ConfirmDialog dialog, Version version) {
        return new SettingVersionClickListener(activity, dialog, version);
    }

    @Override
    public void onClick(View view) {
        activity.onVersionDialogClick(dialog, version, view);
    }
}
