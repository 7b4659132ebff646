/*
 * Binds AntiFakeActivity's views to its fields and routes taps on txt_tips to clickTips. The
 * constructor looks up each view in source, and ButterKnife's required lookups throw, naming the
 * field, when a view is missing. unbind undoes every assignment and drops the listener.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class AntiFakeActivity_ViewBinding<T extends AntiFakeActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can detach the click listener from the tips view.
     */
    private View tipsView;

    @UiThread
    public AntiFakeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, which is why the description
        // names both of them.
        view = Utils.findRequiredView(source, R.id.txt_tips, "field 'txt_tips' and method 'clickTips'");
        target.txt_tips = Utils.castView(view, R.id.txt_tips, "field 'txt_tips'", TextView.class);
        tipsView = view;
        // The listener calls back into target, so it must be removed in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTips();
            }
        });
        target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'content'", EditText.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mobile'", EditText.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'realname'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_tips = null;
        target.txt_cservice = null;
        target.title = null;
        target.content = null;
        target.mobile = null;
        target.realname = null;
        target.btnSubmit = null;

        // Clearing the listener stops the view from holding the activity through the anonymous
        // listener.
        tipsView.setOnClickListener(null);
        tipsView = null;

        // Nulling target marks the binding as cleared for the check above.
        this.target = null;
    }
}
