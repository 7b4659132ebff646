/*
 * Routes clicks on the btn_gocharge view to FundsEmptyActivity.gocharge, and keeps that view so
 * unbind can detach the listener.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class FundsEmptyActivity_ViewBinding<T extends FundsEmptyActivity> implements Unbinder {
  protected T target;

  private View goChargeView;

  @UiThread
  public FundsEmptyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws, naming the gocharge method, if the layout has no btn_gocharge view.
    goChargeView = Utils.findRequiredView(source, R.id.btn_gocharge, "method 'gocharge'");
    // The debouncing listener ignores taps that follow too quickly, so a burst of taps opens
    // recharge once.
    goChargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gocharge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener releases the click closure that holds target.
    goChargeView.setOnClickListener(null);
    goChargeView = null;

    this.target = null;
  }
}
