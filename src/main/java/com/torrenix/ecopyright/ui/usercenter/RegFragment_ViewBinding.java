/*
 * Connects RegFragment's view fields to the inflated layout. The constructor looks up each of the
 * nine views by id and assigns it, and unbind clears them so the fragment no longer holds its
 * views. Calls must come in that order, and unbind works once only.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

public class RegFragment_ViewBinding<T extends RegFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RegFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view has another
        // type. A layout missing any of these views therefore fails at bind time rather than
        // later.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_reg, "field 'checkBox'", CheckBox.class);
        target.txtRegService = Utils.findRequiredViewAsType(source, R.id.txt_reg_service, "field 'txtRegService'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
        target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
        target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", LoginView.class);
        target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", LoginView.class);
        target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
        target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnReg'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkBox = null;
        target.txtRegService = null;
        target.mobile = null;
        target.checkcode = null;
        target.password = null;
        target.loginName = null;
        target.invite = null;
        target.btnCheckCode = null;
        target.btnReg = null;

        // Clearing target is what lets the next unbind call detect that the bindings are gone.
        this.target = null;
    }
}
