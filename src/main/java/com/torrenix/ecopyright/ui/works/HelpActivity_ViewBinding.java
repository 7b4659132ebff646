/*
 * Connects HelpActivity's tabLayout and viewPager fields to the views with ids tabs and viewpager,
 * then nulls both fields on unbind. initView depends on both being present.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a TabLayout; the same rule
    // applies to the ViewPager lookup below.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
