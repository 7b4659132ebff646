/*
 * Rx Action1 that casts each emitted value to Boolean and passes it to
 * PasswordForgetActivity.setSubmitEnabled; a value of any other type throws ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordForgetBoolConsumer implements Action1 {
  private final PasswordForgetActivity activity;

  private PasswordForgetBoolConsumer(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object enabled) {
    activity.setSubmitEnabled((Boolean) enabled);
  }

  public static Action1 create(PasswordForgetActivity activity) {
    return new PasswordForgetBoolConsumer(activity);
  }
}
