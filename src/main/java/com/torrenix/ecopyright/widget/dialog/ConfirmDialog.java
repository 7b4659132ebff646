/*
 * Two-button confirmation dialog that keeps its texts and listeners in fields so they can be given
 * before the views exist. createView finds the four text views. setupDialog, which BaseDialog
 * calls right after, passes every stored value through the same public setters. Until then each
 * setter only stores its value; afterwards it also updates the view at once.
 */
package com.torrenix.ecopyright.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * A question with a cancel (left) and a confirm (right) button. Texts and listeners may be set
 * before or after show.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Null until createView runs on the first show; every setter checks for that before touching a
     * view.
     */
    private TextView titleView, contentView, confirmView, cancelView;
    /**
     * The last values given to the setters, which setupDialog applies once the views exist.
     */
    private CharSequence title, content, confirm, cancel;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        contentView = (TextView) view.findViewById(R.id.txt_content);
        cancelView = (TextView) view.findViewById(R.id.btn_left);
        confirmView = (TextView) view.findViewById(R.id.btn_right);
        return view;
    }

    @Override
    public void setupDialog() {
        setTitleText(title);
        setContentText(content);
        setConfirmText(confirm);
        setCancelText(cancel);
        setOnCancelClickListener(leftClickListener);
        setOnConfirmClickListener(rightClickListener);
    }

    @Override
    public void onDismiss() {
    }

    public void setTitleText(CharSequence text) {
        title = text;
        // A null text is stored but leaves the view alone, so a text never set keeps whatever the
        // layout shows.
        if (titleView != null && text != null) titleView.setText(text);
    }

    public void setContentText(CharSequence text) {
        content = text;
        if (contentView != null && text != null) contentView.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        confirm = text;
        if (confirmView != null && text != null) confirmView.setText(text);
    }

    public void setCancelText(CharSequence text) {
        cancel = text;
        if (cancelView != null && text != null) cancelView.setText(text);
    }

    /**
     * Without a listener the button just closes the dialog.
     */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        // The listener is stored in the BaseDialog field so setupDialog can apply it later. A null
        // listener installs a handler that only dismisses, so the confirm view always gets a
        // handler once it exists.
        if (confirmView != null) confirmView.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        // Mirrors the confirm setter for the left view, including the dismiss-only handler when no
        // listener is given.
        if (cancelView != null) cancelView.setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
