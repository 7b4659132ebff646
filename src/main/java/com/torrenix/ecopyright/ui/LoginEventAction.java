package com.torrenix.ecopyright.ui;

final class LoginEventAction implements rx.c.c {
  private final LoginActivity activity;

  private LoginEventAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.c.c of(LoginActivity activity) {
    return (new LoginEventAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.c.c forActivity(LoginActivity activity) {
    return (new LoginEventAction(activity));
  }

  /**
   * Only null passes the Void cast; any other emitted value throws before onQqClick runs.
   */
  @Override
  public void call(Object value) {
    activity.onQqClick((Void) value);
  }
}
