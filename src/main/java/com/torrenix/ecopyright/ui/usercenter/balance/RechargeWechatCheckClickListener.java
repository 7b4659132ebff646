/*
 * Bridges the WeChat check view's click to RechargeActivity. The listener holds only the activity
 * and delegates, so the handler runs on the main thread, where Android delivers clicks.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onWechatCheckClick. Instances come only from create,
 * since the constructor is private.
 */
final class RechargeWechatCheckClickListener implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeWechatCheckClickListener(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    // p1 is the view that was clicked, passed through as is.
    activity.onWechatCheckClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeWechatCheckClickListener(activity);
  }
}
