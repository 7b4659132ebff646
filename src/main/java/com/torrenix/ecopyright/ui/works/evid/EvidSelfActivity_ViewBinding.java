/*
 * Connects an EvidSelfActivity to its layout by finding the location text, submit button and two
 * text fields by id and storing them in the target's fields. unbind() clears those fields and
 * throws if called twice. No click listeners are attached here, because the activity wires its
 * own.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class EvidSelfActivity_ViewBinding<T extends EvidSelfActivity> implements Unbinder {
    protected T target;

    @UiThread
    public EvidSelfActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so this check catches a repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtLocation = null;
        target.btnSubmit = null;
        target.edtName = null;
        target.edtRemark = null;

        this.target = null;
    }
}
