/*
 * Assigns PasswordModifyActivity's four view fields from an inflated layout by id and clears them
 * again on unbind. findRequiredViewAsType throws if an id is absent or holds an unexpected type,
 * so binding fails early instead of leaving a null field for initView. unbind nulls every field
 * and the stored target, and a second call finds the target null and throws IllegalStateException.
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

public class PasswordModifyActivity_ViewBinding<T extends PasswordModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", LoginView.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.oldpassword = null;
    target.password = null;
    target.repassword = null;
    target.btnReg = null;

    this.target = null;
  }
}
