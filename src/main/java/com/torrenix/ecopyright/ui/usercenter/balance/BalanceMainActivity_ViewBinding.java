/*
 * Wires a BalanceMainActivity to its inflated layout. The constructor stores the two balance text
 * views into the activity's fields and attaches a debouncing click listener to each of five
 * clickable views, and each listener forwards to the matching activity method. The clickable views
 * are kept in fields so that unbind can detach their listeners and drop every reference, after
 * which the binding cannot be used again.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class BalanceMainActivity_ViewBinding<T extends BalanceMainActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View viewRecharge;

  private View viewRecord;

  private View viewDetail;

  private View viewWithdraw;

  private View viewBack;

  @UiThread
  public BalanceMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view, and the quoted description
    // names the field or method in that error.
    target.balance = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'balance'", TextView.class);
    target.freeze = Utils.findRequiredViewAsType(source, R.id.txt_freeze, "field 'freeze'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'lauchRecharge'");
    viewRecharge = view;
    // Butter Knife's debouncing listener drops a click that arrives before its re-enable step,
    // posted to the main thread after each click, has run, so a fast double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lauchRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_record, "method 'lauchRecord'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lauchRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_detail, "method 'lauchDetail'");
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lauchDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'lauchWithdraw'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lauchWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionButton, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.balance = null;
    target.freeze = null;

    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
