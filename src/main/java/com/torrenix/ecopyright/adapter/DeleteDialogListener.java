/*
 * Adapts an ActionSheetDialog option callback to DeleteLongClickListener. It holds the listener,
 * the dialog it belongs to and the row's UploadHistory. When an option is picked, it passes the
 * index along with the dialog and the record, so the listener can dismiss the dialog and act on
 * that record.
 */
package com.torrenix.ecopyright.adapter;

import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class DeleteDialogListener implements ActionSheetDialog.OnOptionSelectedListener {
    private final DeleteLongClickListener listener;
    private final ActionSheetDialog dialog;
    private final UploadHistory history;

    private DeleteDialogListener(DeleteLongClickListener listener, ActionSheetDialog dialog, UploadHistory history) {
        this.listener = listener;
        this.dialog = dialog;
        this.history = history;
    }

    public static ActionSheetDialog.OnOptionSelectedListener create(DeleteLongClickListener listener, ActionSheetDialog dialog, UploadHistory history) {
        return new DeleteDialogListener(listener, dialog, history);
    }

    @Override
    public void onOptionSelected(int index) {
        listener.onDeleteConfirmed(dialog, history, index);
    }
}
