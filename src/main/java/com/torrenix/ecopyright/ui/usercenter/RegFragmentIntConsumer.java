/*
 * Rx Action1 that casts each emitted value to Integer and passes it to RegFragment.showCountdown;
 * other types throw ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentIntConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentIntConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object seconds) {
    fragment.showCountdown((Integer) seconds);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentIntConsumer(fragment);
  }
}
