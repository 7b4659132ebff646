/*
 * Rx Action1 that casts each emission to Void and forwards it to
 * PasswordModifyActivity.onSubmitClicked; the value carries no data and is in practice null.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordModifyVoidConsumer implements Action1 {
  private final PasswordModifyActivity activity;

  private PasswordModifyVoidConsumer(PasswordModifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object click) {
    activity.onSubmitClicked((Void) click);
  }

  public static Action1 create(PasswordModifyActivity activity) {
    return new PasswordModifyVoidConsumer(activity);
  }
}
