/*
 * An Rx Action1 that hands each emitted click to LoginActivity.onWechatClick. Instances come only
 * from of, which builds a new one on every call.
 */
package com.torrenix.ecopyright.ui;

final class LoginWechatClickAction implements rx.functions.Action1 {
  /**
   * Fixed at construction; each call goes to this activity.
   */
  private final LoginActivity activity;

  private LoginWechatClickAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.functions.Action1 of(LoginActivity activity) {
    return (new LoginWechatClickAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.functions.Action1 forActivity(LoginActivity activity) {
    return (new LoginWechatClickAction(activity));
  }

  /**
   * Only null passes the Void cast; any other emitted value throws before onWechatClick runs.
   */
  @Override
  public void call(Object value) {
    activity.onWechatClick((Void) value);
  }
}
