/*
 * Connects the activity's annotated fields to views found by id in the given source view, and
 * forwards taps on tv_download and btn_submit to clickDown and clickSubmit. The constructor does
 * all the wiring at once. unbind reverses it by nulling each field and detaching both listeners,
 * and it can run only once.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

/**
 * Package com.torrenix.ecopyright.ui.works
 */
public class SearchWorksActivity_ViewBinding<T extends SearchWorksActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners it installed.
     */
    private View downloadView;
    private View submitView;

    @UiThread
    public SearchWorksActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the layout lacks the id or the view
        // is not of the expected type.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.result = Utils.findRequiredView(source, R.id.result, "field 'result'");
        target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
        target.txt_datetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txt_datetime'", TextView.class);

        downloadView = Utils.findRequiredView(source, R.id.tv_download, "method 'clickDown'");
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, so a quick double tap does not start two downloads or two searches.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDown(view);
            }
        });

        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'clickSubmit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSubmit(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edit = null;
        target.result = null;
        target.app_sn = null;
        target.title = null;
        target.txt_content = null;
        target.txt_uname = null;
        target.type = null;
        target.txt_state = null;
        target.txt_datetime = null;

        // The anonymous listeners hold the target activity, so they are removed along with the
        // stored view references.
        downloadView.setOnClickListener(null);
        downloadView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
