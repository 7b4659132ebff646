/*
 * Delegates the pay view's click to RechargeActivity. The listener keeps no state beyond the
 * activity, so the handler runs on the main thread, where Android delivers clicks.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onPayClick. Instances come only from create, since
 * the constructor is private.
 */
final class RechargePayClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargePayClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    // p1 is the clicked view, handed over unchanged.
    activity.onPayClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargePayClickListener(activity);
  }
}
