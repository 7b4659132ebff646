/*
 * Handles a pick in an ActionSheetDialog by passing the dialog, the option list and the chosen
 * position to the static UserBindActivity.onChannelSelected; no activity instance is kept.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

import java.util.List;

final class UserBindOptionListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final ActionSheetDialog picker;
    /**
     * A raw List handed on as it is; this class never reads it, so its element type is whatever
     * the caller and onChannelSelected use.
     */
    private final List items;

    private UserBindOptionListener(ActionSheetDialog picker, List items) {
        this.picker = picker;
        this.items = items;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(ActionSheetDialog picker, List items) {
        return build(picker, items);
    }

    private static ActionSheetDialog.OnOptionSelectedListener build(ActionSheetDialog picker, List items) {
        return new UserBindOptionListener(picker, items);
    }

    @Override
    public void onOptionSelected(int position) {
        UserBindActivity.onChannelSelected(picker, items, position);
    }
}
