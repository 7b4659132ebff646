/*
 * Built only through create, since the constructor is private; each instance serves one
 * PasswordForgetActivity for its whole life.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

/**
 * Handles clicks on the code button. Each emission, cast to Void, goes to onCodeClicked on the
 * held activity.
 */
final class PasswordForgetCodeClickConsumer implements Action1 {
  private final PasswordForgetActivity activity;

  private PasswordForgetCodeClickConsumer(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object click) {
    // Only null passes the Void cast; any other value throws ClassCastException first.
    activity.onCodeClicked((Void) click);
  }

  public static Action1 create(PasswordForgetActivity activity) {
    return new PasswordForgetCodeClickConsumer(activity);
  }
}
