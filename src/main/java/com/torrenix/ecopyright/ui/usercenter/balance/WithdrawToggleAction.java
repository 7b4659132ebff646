/*
 * Passes each emitted value, cast to Boolean, to WithdrawActivity.setSubmitEnabled. A value of any
 * other type throws ClassCastException before it reaches the button.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

final class WithdrawToggleAction implements Action1 {
  private final WithdrawActivity activity;

  private WithdrawToggleAction(WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.setSubmitEnabled(( Boolean ) p1);
  }

  public static Action1 create(WithdrawActivity activity) {
    return new WithdrawToggleAction(activity);
  }
}
