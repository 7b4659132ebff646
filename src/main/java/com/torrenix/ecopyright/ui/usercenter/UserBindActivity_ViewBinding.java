/*
 * Connects a UserBindActivity to its layout by finding each required view by id, checking its
 * type, and assigning it to the activity's field. No listeners are set here, since the activity
 * wires clicks and text changes itself. unbind nulls every field and may run only once.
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

public class UserBindActivity_ViewBinding<T extends UserBindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class,
    // naming the field in its error.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
    target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnReg'", Button.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", LoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is cleared, so the activity keeps no view after unbind.
    target.mobile = null;
    target.checkcode = null;
    target.password = null;
    target.btnCheckCode = null;
    target.btnReg = null;
    target.invite = null;

    // Cleared last, so any later unbind call is detected by the check above.
    this.target = null;
  }
}
