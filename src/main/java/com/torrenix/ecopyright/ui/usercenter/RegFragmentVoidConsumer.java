/*
 * Rx Action1 that casts each emission to Void and forwards it to RegFragment.onRegisterClicked;
 * the value is in practice null.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentVoidConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentVoidConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object click) {
    fragment.onRegisterClicked((Void) click);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentVoidConsumer(fragment);
  }
}
