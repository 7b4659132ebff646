/*
 * Binds seven TextViews from AntiFakeDetailActivity's layout to its fields and clears them again
 * in unbind. No listeners are attached, so unbinding only nulls the fields and the held target.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class AntiFakeDetailActivity_ViewBinding<T extends AntiFakeDetailActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; it is null afterwards.
     */
    protected T target;

    @UiThread
    public AntiFakeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txt_cservice = Utils.findRequiredViewAsType(source, R.id.txt_cservice, "field 'txt_cservice'", TextView.class);
        target.app_sn = Utils.findRequiredViewAsType(source, R.id.app_sn, "field 'app_sn'", TextView.class);
        // The view with id title is bound to the field also named title, which shows the record's
        // title.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.txt_uname = Utils.findRequiredViewAsType(source, R.id.txt_uname, "field 'txt_uname'", TextView.class);
        target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txt_mobile'", TextView.class);
        target.txt_datetime = Utils.findRequiredViewAsType(source, R.id.txt_datetime, "field 'txt_datetime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txt_cservice = null;
        target.app_sn = null;
        target.title = null;
        target.txt_content = null;
        target.txt_uname = null;
        target.txt_mobile = null;
        target.txt_datetime = null;

        // Clearing target releases the activity and arms the guard above.
        this.target = null;
    }
}
