/*
 * Builds its rows in createView, one inflated row per string in items, and each row's click goes
 * to onItemClick with that row's index. The title, cancel and auto-dismiss flags are read in
 * createView, so their setters take effect only if called before that runs. Window placement comes
 * from setupDialog.
 */
package com.torrenix.ecopyright.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * A sheet of options at the bottom of the screen, with a title row and a cancel button; picking
 * an option reports its index.
 */
public class ActionSheetDialog extends BaseDialog {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position);
    }

    /**
     * Option texts; the position passed to the listener is an index into this array.
     */
    private final String[] items;
    private OnOptionSelectedListener listener;
    private boolean titleVisible = true;
    private boolean showCancel = true;
    /**
     * When true, a row click dismisses the sheet before the listener runs; when false, the sheet
     * stays open after a pick.
     */
    private boolean autoDismiss = true;

    /**
     * The third argument, a view to animate from, is not used.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.dialog_action_sheet, null);
        view.findViewById(R.id.txt_title).setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_items);
        for (int i = 0; i < items.length; i++) {
            TextView item = (TextView) View.inflate(context, R.layout.item_action_sheet, null);
            item.setText(items[i]);
            // A final copy of i for the lambda, because the changing loop variable cannot be
            // captured.
            final int position = i;
            item.setOnClickListener(v -> onItemClick(position));
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // Cancel only dismisses; the listener is not told about it.
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }

    private void onItemClick(int position) {
        if (autoDismiss) {
            dismiss();
        }
        if (listener != null) {
            listener.onOptionSelected(position);
        }
    }

    @Override
    public void setupDialog() {
        // Pins the window to the bottom edge at full width, with its height fitting the rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Null clears the listener, so a row click then at most dismisses the sheet.
     */
    public void setOnItemClickListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setShowCancel(boolean show) {
        showCancel = show;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOutsideCancelable(boolean cancelable) {
        // true lets a tap outside the sheet close it.
        setCanceledOnTouchOutside(cancelable);
    }
}
