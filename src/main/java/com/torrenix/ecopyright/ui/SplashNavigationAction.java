/*
 * Turns a SplashActivity into an RxJava Action1 that passes each emitted value, cast to Long, to
 * the activity's navigateNext.
 */
package com.torrenix.ecopyright.ui;

final class SplashNavigationAction implements rx.functions.Action1 {
  private final SplashActivity activity;

  private SplashNavigationAction(SplashActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unused") 
  public static rx.functions.Action1 of(SplashActivity activity) {
    return (new SplashNavigationAction(activity));
  }

  @SuppressWarnings("unused") 
  private static rx.functions.Action1 forActivity(SplashActivity activity) {
    return (new SplashNavigationAction(activity));
  }

  @Override
  public void call(Object value) {
    // A value that is not a Long throws ClassCastException here.
    activity.navigateNext((Long) value);
  }
}
