/*
 * Butter Knife view binder for RechargeRecordActivity. The constructor looks up the required
 * recyclerView in the source view and assigns it to the target. unbind clears that field and the
 * stored target so neither is held afterwards.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class RechargeRecordActivity_ViewBinding<T extends RechargeRecordActivity>
  implements Unbinder {
  protected T target;

  @UiThread
  public RechargeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView =
      Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a repeated unbind throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
