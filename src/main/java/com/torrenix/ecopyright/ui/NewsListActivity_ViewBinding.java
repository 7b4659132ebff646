/*
 * Sets NewsListActivity's recyclerView field to the view with that id under source, and throws if
 * it is missing or of another type. unbind clears the field and its target, so calling it twice
 * throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
