/*
 * Binds ServiceCenterActivity's list and text field to the layout and connects the btn_submit view
 * to clickSubmit. The button is kept in submitButton so that unbind can remove its listener as
 * well as clearing the fields. unbind then clears target, so a second call throws
 * IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class ServiceCenterActivity_ViewBinding<T extends ServiceCenterActivity> implements Unbinder {
    protected T target;

    private View submitButton;

    @UiThread
    public ServiceCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        // findRequiredView fails at bind time if the layout has no btn_submit.
        submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
        // DebouncingOnClickListener drops a click that arrives before its posted reset runs, so a
        // quick double tap does not send the message twice.
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.edit = null;

        // Removing the listener stops the button from calling into an activity whose fields are
        // already null.
        submitButton.setOnClickListener(null);
        submitButton = null;

        this.target = null;
    }
}
