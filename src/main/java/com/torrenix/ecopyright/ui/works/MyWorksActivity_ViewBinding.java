/*
 * Connects MyWorksActivity's xrv, ll_null and txt_tips fields to the views with ids xrv_works,
 * ll_null and txt_tips, and nulls them again when unbind is called.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MyWorksActivity_ViewBinding<T extends MyWorksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWorksActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if xrv_works is missing or is not an XRecyclerView.
    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv_works, "field 'xrv'", XRecyclerView.class);
    // ll_null is bound as a plain View, so its concrete type is not checked.
    target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrv = null;
    target.ll_null = null;
    target.txt_tips = null;

    this.target = null;
  }
}
