/*
 * Sets MainActivity's navigation and vpContent fields to the views with matching ids under source,
 * and unbind sets them back to null. findRequiredViewAsType throws when a view is missing or is of
 * the wrong type.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigation = null;
    target.vpContent = null;

    this.target = null;
  }
}
