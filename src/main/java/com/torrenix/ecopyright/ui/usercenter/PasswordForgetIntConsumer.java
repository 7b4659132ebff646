/*
 * Rx Action1 that casts each emitted value to Integer and passes it to
 * PasswordForgetActivity.showCountdown; a value of another type throws ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordForgetIntConsumer implements Action1 {
  private final PasswordForgetActivity activity;

  private PasswordForgetIntConsumer(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object seconds) {
    activity.showCountdown((Integer) seconds);
  }

  public static Action1 create(PasswordForgetActivity activity) {
    return new PasswordForgetIntConsumer(activity);
  }
}
