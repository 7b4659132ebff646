/*
 * Connects an EvidOrderActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it into the matching field of the target, and attaches click listeners that
 * call call() on the service text and help() on the help link. unbind() reverses this by nulling
 * the fields and removing the listeners, and it may run only once.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.EditViewItem;

public class EvidOrderActivity_ViewBinding<T extends EvidOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the listeners; txt_help has no field in the activity, so this is
     * the only reference held to it.
     */
    private View viewTxtCservice;
    private View viewTxtHelp;

    @UiThread
    public EvidOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener, and the description names both
        // uses for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.txt_cservice, "field 'txt_cservice' and method 'call'");
        target.txt_cservice = Utils.castView(view, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        viewTxtCservice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'content'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobile'", EditText.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'realname'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.works_category, "field 'category'", EditViewItem.class);
        target.datetime = Utils.findRequiredViewAsType(source, R.id.works_datetime, "field 'datetime'", EditViewItem.class);
        view = Utils.findRequiredView(source, R.id.txt_help, "method 'help'");
        viewTxtHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.help();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws here instead of touching the
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_tips = null;
        target.txt_cservice = null;
        target.content = null;
        target.mobile = null;
        target.realname = null;
        target.btnSubmit = null;
        target.category = null;
        target.datetime = null;

        viewTxtCservice.setOnClickListener(null);
        viewTxtCservice = null;
        viewTxtHelp.setOnClickListener(null);
        viewTxtHelp = null;

        this.target = null;
    }
}
