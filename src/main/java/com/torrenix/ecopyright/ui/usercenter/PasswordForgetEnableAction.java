/*
 * The counterpart of PasswordForgetDisableAction: create wraps one PasswordForgetActivity, and
 * each run calls enableCodeInput with nothing passed in.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action0;

/**
 * Action0 hook that calls enableCodeInput on the held activity each time it runs.
 */
final class PasswordForgetEnableAction implements Action0 {
  private final PasswordForgetActivity activity;

  private PasswordForgetEnableAction(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.enableCodeInput();
  }

  public static Action0 create(PasswordForgetActivity activity) {
    return new PasswordForgetEnableAction(activity);
  }
}
