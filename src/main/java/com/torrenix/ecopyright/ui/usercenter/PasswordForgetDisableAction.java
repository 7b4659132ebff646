/*
 * Wraps disableCodeInput of one PasswordForgetActivity as an Action0 so it can be handed to an Rx
 * operator; create is the only way to build one.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action0;

/**
 * Action0 hook that calls disableCodeInput. The subscribing code decides which stream event runs
 * it.
 */
final class PasswordForgetDisableAction implements Action0 {
  private final PasswordForgetActivity activity;

  private PasswordForgetDisableAction(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call() {
    activity.disableCodeInput();
  }

  public static Action0 create(PasswordForgetActivity activity) {
    return new PasswordForgetDisableAction(activity);
  }
}
