/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each required view
 * by id, stores the version row in the activity's field, and attaches debounced click listeners
 * that call the matching activity method. Every view is kept in a field so that unbind can later
 * detach its listener and drop the reference. unbind may run only once; after that, target is null
 * and a second call throws.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.TextViewItem;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is what detects a repeated unbind.
   */
  protected T target;

  /**
   * This and the other View fields exist only so unbind can remove each listener it attached.
   */
  private View versionView;

  private View pwdView;

  private View cacheView;

  private View faceView;

  private View aboutView;

  private View logoutView;

  private View shareView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, using the description string
    // in its error. The version row is looked up once and serves as both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.item_setting_version, "field 'versionItem' and method 'launchVersion'");
    target.versionItem = Utils.castView(view, R.id.item_setting_version, "field 'versionItem'", TextViewItem.class);
    versionView = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
    // double tap does not start two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchVersion();
      }
    });
    // The remaining rows only get click handlers; no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.item_setting_pwd, "method 'launchPwd'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_cache, "method 'launchCache'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_face, "method 'launchFace'");
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_about, "method 'launchAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting_share, "method 'launchShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's field and every listener means neither the activity nor this binding
    // keeps a view after unbind.
    target.versionItem = null;

    versionView.setOnClickListener(null);
    versionView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last, so the null check above guards every later call.
    this.target = null;
  }
}
