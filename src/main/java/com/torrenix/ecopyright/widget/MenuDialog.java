/*
 * Builds a dialog body with a close button and two text buttons, and lets callers attach click
 * handlers to the left and right buttons. createView inflates the layout and stores both buttons,
 * so the setters and setupDialog only work once it has run; the close button just dismisses the
 * dialog.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.dialog.BaseDialog;

public class MenuDialog extends BaseDialog {

    /**
     * Both are null until createView runs, and both setters dereference them without a check.
     */
    private TextView leftButton, rightButton;

    public MenuDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.dialog_menu, null);

        view.findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        leftButton = (TextView) view.findViewById(R.id.btn_left);
        rightButton = (TextView) view.findViewById(R.id.btn_right);

        return view;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void setupDialog() {
        // Reapplies the inherited leftClickListener and rightClickListener to the buttons that
        // createView found.
        setLeftClickListener(leftClickListener);
        setRightClickListener(rightClickListener);
        setDimAmount(0.7f);
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        leftButton.setOnClickListener(leftClickListener);
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        rightButton.setOnClickListener(rightClickListener);
    }

    private void onCloseClick(View view)
    {
        dismiss();
    }
}
