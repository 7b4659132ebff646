/*
 * Rx Action1 that casts each emitted value to CharSequence and passes it to
 * RegFragment.onMobileChanged; other types throw ClassCastException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

final class RegFragmentTextConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentTextConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object text) {
    fragment.onMobileChanged((CharSequence) text);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentTextConsumer(fragment);
  }
}
