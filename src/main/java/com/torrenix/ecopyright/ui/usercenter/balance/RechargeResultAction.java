/*
 * Hands each emitted value, uncast, to RechargeActivity.onPayResult for the activity given to
 * create. The private constructor leaves create as the only factory.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

final class RechargeResultAction implements Action1 {
  private final RechargeActivity activity;

  private RechargeResultAction(RechargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onPayResult(p1);
  }

  public static Action1 create(RechargeActivity activity) {
    return new RechargeResultAction(activity);
  }
}
