package com.torrenix.ecopyright.ui;

final class LoginSignalAction implements rx.c.c {
  private final LoginActivity activity;

  private LoginSignalAction(LoginActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.c.c of(LoginActivity activity) {
    return (new LoginSignalAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.c.c forActivity(LoginActivity activity) {
    return (new LoginSignalAction(activity));
  }

  /**
   * The value is cast to Void, so it must be null; any other object throws ClassCastException.
   */
  @Override
  public void call(Object value) {
    activity.onSinaClick((Void) value);
  }
}
