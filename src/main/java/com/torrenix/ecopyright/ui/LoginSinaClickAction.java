/*
 * An Rx Action1 that hands each emitted click to LoginActivity.onSinaClick. Instances come only
 * from of, which builds a new one on every call.
 */
package com.torrenix.ecopyright.ui;

final class LoginSinaClickAction implements rx.functions.Action1 {
  /**
   * Fixed at construction; each call goes to this activity.
   */
  private final LoginActivity activity;

  private LoginSinaClickAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.functions.Action1 of(LoginActivity activity) {
    return (new LoginSinaClickAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.functions.Action1 forActivity(LoginActivity activity) {
    return (new LoginSinaClickAction(activity));
  }

  /**
   * The value is cast to Void, so it must be null; any other object throws ClassCastException.
   */
  @Override
  public void call(Object value) {
    activity.onSinaClick((Void) value);
  }
}
