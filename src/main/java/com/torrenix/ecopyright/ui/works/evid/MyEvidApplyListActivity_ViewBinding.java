/*
 * Connects MyEvidApplyListActivity's three view fields to views found by id under the given root,
 * and clears them again. The constructor fails through Utils when a required view is missing or
 * has the wrong type. unbind nulls the fields and then target, so a second call throws
 * IllegalStateException.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MyEvidApplyListActivity_ViewBinding<T extends MyEvidApplyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyEvidApplyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The XRecyclerView.class check means the view with id xrv_works must be that widget, or the
    // lookup fails.
    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv_works, "field 'xrv'", XRecyclerView.class);
    target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrv = null;
    target.ll_null = null;
    target.txt_tips = null;

    this.target = null;
  }
}
