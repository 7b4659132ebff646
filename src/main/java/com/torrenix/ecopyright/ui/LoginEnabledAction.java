/*
 * An Rx Action1 that forwards each emitted value, cast to Boolean, to
 * LoginActivity.setLoginEnabled. The constructor is private, so of builds a new instance for each
 * caller.
 */
package com.torrenix.ecopyright.ui;

final class LoginEnabledAction implements rx.functions.Action1 {
  /**
   * Set once at construction; every call goes to this activity.
   */
  private final LoginActivity activity;

  private LoginEnabledAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.functions.Action1 of(LoginActivity activity) {
    return (new LoginEnabledAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.functions.Action1 forActivity(LoginActivity activity) {
    return (new LoginEnabledAction(activity));
  }

  /**
   * Expects a Boolean; any other value type fails the cast before setLoginEnabled runs.
   */
  @Override
  public void call(Object value) {
    activity.setLoginEnabled((Boolean) value);
  }
}
