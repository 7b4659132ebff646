/*
 * One shared, stateless Action1 whose call casts the value to Throwable and hands it to the static
 * PasswordForgetActivity.ignoreError, so the instance can be reused.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class PasswordForgetErrorHandler implements Action1 {
  private static final PasswordForgetErrorHandler INSTANCE = new PasswordForgetErrorHandler();

  private PasswordForgetErrorHandler() {
  }

  @Override
  public void call(Object error) {
    PasswordForgetActivity.ignoreError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
