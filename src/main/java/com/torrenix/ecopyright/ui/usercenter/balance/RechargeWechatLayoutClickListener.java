/*
 * Sends the WeChat layout's click on to RechargeActivity. The listener holds just the activity and
 * delegates, so the handler runs on the main thread, where Android delivers clicks.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onWechatLayoutClick. Instances come only from create,
 * since the constructor is private.
 */
final class RechargeWechatLayoutClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeWechatLayoutClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    // p1 is the clicked view, forwarded untouched.
    activity.onWechatLayoutClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeWechatLayoutClickListener(activity);
  }
}
