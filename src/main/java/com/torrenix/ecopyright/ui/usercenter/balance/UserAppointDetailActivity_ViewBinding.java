/*
 * Butter Knife view binder for UserAppointDetailActivity. It assigns the required txt_state
 * TextView to target.txtState on construction and clears it again in unbind.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class UserAppointDetailActivity_ViewBinding<T extends UserAppointDetailActivity>
  implements Unbinder {
  protected T target;

  @UiThread
  public UserAppointDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled below, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtState = null;

    this.target = null;
  }
}
