package com.torrenix.ecopyright.ui.fragment;

import android.support.annotation.an;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class AntiFakeListFragment_ViewBinding<T extends AntiFakeListFragment> implements Unbinder {
  protected T target;

  @an
  public AntiFakeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.b(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  /**
   * Clears the bound view and the target. A second call throws IllegalStateException, so unbind
   * exactly once per binding.
   */
  @i
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
