/*
 * Opens a confirm dialog titled as a rejection reason, with reason as its body.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;

import com.torrenix.ecopyright.widget.dialog.ConfirmDialog;

/**
 * Shows the association's reason for rejecting a work.
 */
public class ReasonDialogUtils {

    public static void show(Context context, String reason) {
        // Both buttons are only labelled here; no click listener is attached.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("驳回原因");
        dialog.setContentText(reason);
        dialog.setCancelText("关闭");
        dialog.setConfirmText("知道了");
        dialog.show();
    }
}
