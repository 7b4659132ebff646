/*
 * Bridges a view click to RechargeActivity. The listener only holds the activity and delegates, so
 * the handler runs on the main thread, where Android delivers clicks.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onAlipayCheckClick. Instances come only from create,
 * since the constructor is private.
 */
final class RechargeAlipayCheckClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeAlipayCheckClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    // p1 is the clicked view, passed on unchanged.
    activity.onAlipayCheckClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeAlipayCheckClickListener(activity);
  }
}
