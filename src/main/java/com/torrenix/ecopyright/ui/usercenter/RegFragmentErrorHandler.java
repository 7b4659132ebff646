/*
 * Reusable stateless Action1: its single eager instance casts each value to Throwable and passes
 * it to the static RegFragment.ignoreError.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentErrorHandler implements Action1 {
  private static final RegFragmentErrorHandler INSTANCE = new RegFragmentErrorHandler();

  private RegFragmentErrorHandler() {
  }

  @Override
  public void call(Object error) {
    RegFragment.ignoreError((Throwable) error);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
