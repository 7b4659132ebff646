/*
 * Connects MyCertificateActivity's xrv, ll_null and txt_tips fields to the views with ids
 * xrv_works, ll_null and txt_tips, and nulls them on unbind.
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

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.xrv = Utils.findRequiredViewAsType(source, R.id.xrv_works, "field 'xrv'", XRecyclerView.class);
    // ll_null is taken as a plain View, so any view type with this id is accepted.
    target.ll_null = Utils.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    // Throws, naming the field, if the id is absent or the view is not a TextView.
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a repeat throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xrv = null;
    target.ll_null = null;
    target.txt_tips = null;

    this.target = null;
  }
}
