/*
 * Rx Action1 that casts each emitted value to Boolean and passes it to
 * RegFragment.setRegButtonEnabled; other types throw ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentToggleConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentToggleConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object enabled) {
    fragment.setRegButtonEnabled((Boolean) enabled);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentToggleConsumer(fragment);
  }
}
