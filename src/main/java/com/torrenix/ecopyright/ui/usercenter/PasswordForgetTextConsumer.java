/*
 * Rx Action1 that casts each emitted value to CharSequence and passes it to
 * PasswordForgetActivity.updateCodeButton; it holds only the activity given to create.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordForgetTextConsumer implements Action1 {
  private final PasswordForgetActivity activity;

  private PasswordForgetTextConsumer(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object text) {
    activity.updateCodeButton((CharSequence) text);
  }

  public static Action1 create(PasswordForgetActivity activity) {
    return new PasswordForgetTextConsumer(activity);
  }
}
