/*
 * Connects AssocCheckListActivity's recyclerView field to the view with that id in the inflated
 * layout, and clears the reference again on unbind.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class AssocCheckListActivity_ViewBinding<T extends AssocCheckListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssocCheckListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
