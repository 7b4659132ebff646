/*
 * Rx Action1 that casts each emitted value to Boolean and passes it to
 * RegFragment.updateRegButton; any other type throws ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentBoolConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentBoolConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object enabled) {
    fragment.updateRegButton((Boolean) enabled);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentBoolConsumer(fragment);
  }
}
