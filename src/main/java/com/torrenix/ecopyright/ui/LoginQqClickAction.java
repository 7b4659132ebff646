/*
 * An Rx Action1 that hands each emitted click to LoginActivity.onQqClick. of returns a fresh
 * instance each time, since the constructor is private.
 */
package com.torrenix.ecopyright.ui;

final class LoginQqClickAction implements rx.functions.Action1 {
  /**
   * Set once at construction; every call goes to this activity.
   */
  private final LoginActivity activity;

  private LoginQqClickAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.functions.Action1 of(LoginActivity activity) {
    return (new LoginQqClickAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.functions.Action1 forActivity(LoginActivity activity) {
    return (new LoginQqClickAction(activity));
  }

  /**
   * Only null passes the Void cast; any other emitted value throws before onQqClick runs.
   */
  @Override
  public void call(Object value) {
    activity.onQqClick((Void) value);
  }
}
