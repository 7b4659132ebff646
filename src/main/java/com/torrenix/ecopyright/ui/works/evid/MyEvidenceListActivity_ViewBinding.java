/*
 * Connects MyEvidenceListActivity's recyclerView field to the XRecyclerView with id recyclerView
 * under the given root, and fails through Utils if that view is absent or of another type. unbind
 * nulls the field and then target, so calling it a second time throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MyEvidenceListActivity_ViewBinding<T extends MyEvidenceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyEvidenceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
