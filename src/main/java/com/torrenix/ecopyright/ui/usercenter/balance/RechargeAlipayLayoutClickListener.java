/*
 * Connects the Alipay layout's click to RechargeActivity. The listener keeps the activity and
 * delegates to it, so the handler runs on the main thread, where Android delivers clicks.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onAlipayLayoutClick. Instances come only from create,
 * since the constructor is private.
 */
final class RechargeAlipayLayoutClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeAlipayLayoutClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    // p1 is the view that received the click, forwarded as is.
    activity.onAlipayLayoutClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeAlipayLayoutClickListener(activity);
  }
}
