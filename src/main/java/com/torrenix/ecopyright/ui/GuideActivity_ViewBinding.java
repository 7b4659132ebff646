/*
 * Looks up GuideActivity's pager and enter button by id in the inflated view, failing if either is
 * missing or has the wrong type, and nulls both fields on unbind. Binding must happen before
 * initView uses the fields.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.btnEnter = null;

    this.target = null;
  }
}
