package com.torrenix.ecopyright.ui.usercenter.balance;

import android.view.View;

/**
 * Hands the clicked view to RechargeActivity.onPayClick. Instances come only from create, since
 * the constructor is private.
 */
final class RechargeClickListenerOne implements View.OnClickListener {
  private final RechargeActivity activity;

  private RechargeClickListenerOne(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View p1) {
    activity.onPayClick(p1);
  }

  public static View.OnClickListener create(RechargeActivity activity) {
    return new RechargeClickListenerOne(activity);
  }
}
