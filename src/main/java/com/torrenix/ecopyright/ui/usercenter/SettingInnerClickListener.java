package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.torrenix.ecopyright.model.Version;
import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;

/**
 * Same shape as SettingVersionClickListener, but it reports to a SettingActivity owner. Dialog
 * and version are fixed at creation, so each click reports that captured pair.
 */
final class SettingInnerClickListener implements View.OnClickListener {
    private final SettingActivity owner;
    private final ConfirmDialog dialog;
    private final Version version;

    private SettingInnerClickListener(SettingActivity owner, ConfirmDialog dialog, Version version) {
        this.owner = owner;
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onClick(View view) {
        owner.onVersionDialogClick(dialog, version, view);
    }

    public static View.OnClickListener create(SettingActivity owner, ConfirmDialog dialog, Version version) {
        return build(owner, dialog, version);
    }

    private static View.OnClickListener build(SettingActivity owner, ConfirmDialog dialog, Version version) {
        return new SettingInnerClickListener(owner, dialog, version);
    }
}
