/*
 * Binds ImageViewerActivity's pager, page indicator and progress bar to the views with matching
 * ids in the inflated layout, throwing if any is missing or has another type, and clears all three
 * on unbind. Unbind drops the target, so a second unbind throws instead of clearing again.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.HackyViewPager;
import com.torrenix.ecopyright.widget.pagerindicator.CirclePageIndicator;

public class ImageViewerActivity_ViewBinding<T extends ImageViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup carries a field description so that an error about a missing view names the
    // field it was for.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.indicator = null;
    target.progressBar = null;

    this.target = null;
  }
}
