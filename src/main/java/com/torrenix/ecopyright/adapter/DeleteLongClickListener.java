/*
 * Handles a long press on an upload history row by showing an untitled action sheet with one
 * option. Picking that option dismisses the dialog, removes the record from the owning adapter's
 * list and deletes the stored record.
 */
package com.torrenix.ecopyright.adapter;

import android.view.View;

import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

class DeleteLongClickListener implements View.OnLongClickListener {
    final UploadHistoryAdapter.UploadHistoryHolder holder;
    final UploadHistory history;

    DeleteLongClickListener(UploadHistoryAdapter.UploadHistoryHolder holder, UploadHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public boolean onLongClick(View v) {
        // There is one entry, so index 0 is the delete choice handled in onDeleteConfirmed.
        String[] data = {"删除"};
        ActionSheetDialog dialog = new ActionSheetDialog(holder.adapter.activity, data, null);
        dialog.setTitleVisible(false);
        dialog.show();

        dialog.setOnItemClickListener(DeleteDialogListener.create(this, dialog, history));

        // Returning false tells Android the long click was not consumed.
        return false;
    }

    final void onDeleteConfirmed(ActionSheetDialog dialog, UploadHistory history, int n) {
        dialog.dismiss();
        switch (n) {
            case 0:
                // The row is taken out of items and the list refreshed before the stored record is
                // deleted.
                holder.adapter.items.remove(history);
                holder.adapter.notifyDataSetChanged();
                history.delete();
                break;
        }
    }
}
