/*
 * An RxJava Action1 bound to one BalanceMainActivity. The constructor is private, so instances
 * come only from create, and the activity reference is fixed at construction.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

/**
 * Forwards each emitted value unchanged to BalanceMainActivity.onRefreshEvent.
 */
final class BalanceMainCallback implements Action1 {
  private final BalanceMainActivity activity;

  private BalanceMainCallback(BalanceMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onRefreshEvent(p1);
  }

  public static Action1 create(BalanceMainActivity activity) {
    return new BalanceMainCallback(activity);
  }
}
