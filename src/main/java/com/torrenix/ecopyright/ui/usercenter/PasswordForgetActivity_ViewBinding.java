/*
 * Connects PasswordForgetActivity's five view fields to views in an inflated layout by id, and
 * later clears them. The constructor looks up each view with findRequiredViewAsType, which throws
 * at once if an id is missing or holds another type, so the fields are non-null before initView
 * uses them. unbind nulls the fields and the stored target and can succeed only once.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

public class PasswordForgetActivity_ViewBinding<T extends PasswordForgetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordForgetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.btnCheckCode = null;
    target.btnReg = null;

    this.target = null;
  }
}
