/*
 * Wires FeedbackActivity's views. The constructor finds the edit field and the submit button in
 * the given root view and routes button clicks to target.submit(). unbind undoes both and can run
 * only once.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;

    private View submitButton;

    @android.support.annotation.UiThread
    public FeedbackActivity_ViewBinding(final T target, View resource) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(resource, R.id.edit, "field 'editText'", EditText.class);

        submitButton = Utils.findRequiredView(resource, R.id.btn_submit, "method 'submit'");
        // DebouncingOnClickListener filters quick repeat taps before it calls doClick, which
        // forwards to submit().
        submitButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }


    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editText = null;

        submitButton.setOnClickListener(null);
        submitButton = null;

        this.target = null;
    }
}
