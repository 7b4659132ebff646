package com.torrenix.ecopyright.ui;

final class LoginNotifyAction implements rx.c.c {
  private final LoginActivity activity;

  private LoginNotifyAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.c.c of(LoginActivity activity) {
    return (new LoginNotifyAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.c.c forActivity(LoginActivity activity) {
    return (new LoginNotifyAction(activity));
  }

  /**
   * Only null passes the Void cast; any other emitted value throws before onWechatClick runs.
   */
  @Override
  public void call(Object value) {
    activity.onWechatClick((Void) value);
  }
}
