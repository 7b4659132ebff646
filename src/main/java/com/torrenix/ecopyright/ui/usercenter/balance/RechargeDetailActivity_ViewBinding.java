/*
 * Butter Knife view binder for RechargeDetailActivity. The constructor finds the required
 * recyclerView in the source view and stores it in the target's field. unbind clears that field
 * and then drops the target reference.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class RechargeDetailActivity_ViewBinding<T extends RechargeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call lands here and throws; each
    // binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
