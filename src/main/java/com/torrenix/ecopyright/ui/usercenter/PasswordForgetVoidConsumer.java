/*
 * Rx Action1 that casts each emission to Void and forwards it to
 * PasswordForgetActivity.onSubmitClicked; Void has no public constructor, so the value is in
 * practice null.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordForgetVoidConsumer implements Action1 {
  private final PasswordForgetActivity activity;

  private PasswordForgetVoidConsumer(PasswordForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object click) {
    activity.onSubmitClicked((Void) click);
  }

  public static Action1 create(PasswordForgetActivity activity) {
    return new PasswordForgetVoidConsumer(activity);
  }
}
