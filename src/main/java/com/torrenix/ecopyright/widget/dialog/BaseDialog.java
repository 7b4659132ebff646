/*
 * Base for the app's dialogs. onCreate drops the title bar, installs the view from createView and
 * only then calls setupDialog, so a subclass can fill in the views that createView found.
 * Dismissal always reaches the abstract onDismiss.
 */
package com.torrenix.ecopyright.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.torrenix.ecopyright.R;

/**
 * A dialog whose content a subclass builds in createView and wires in setupDialog.
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected View.OnClickListener leftClickListener;
    protected View.OnClickListener rightClickListener;

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createView());
        setupDialog();
        // Set in onCreate, which runs on the first show, so an OnDismissListener set on the dialog
        // before show is replaced by this one.
        setOnDismissListener(dialog -> onDismiss());
    }

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    public abstract View createView();

    public abstract void setupDialog();

    public abstract void onDismiss();
}
