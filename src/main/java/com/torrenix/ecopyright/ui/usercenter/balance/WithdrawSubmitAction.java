/*
 * Casts each emitted value to Void and passes it to WithdrawActivity.onSubmitClicked. Only null
 * survives that cast; any other object throws ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

final class WithdrawSubmitAction implements Action1 {
  private final WithdrawActivity activity;

  private WithdrawSubmitAction(WithdrawActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onSubmitClicked(( Void ) p1);
  }

  public static Action1 create(WithdrawActivity activity) {
    return new WithdrawSubmitAction(activity);
  }
}
