/*
 * Adapts an Rx click stream to RegFragment: create wraps the fragment in a new Action1, and each
 * call hands the emitted value straight to the fragment.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action1;

/**
 * Handles clicks on the code button. Each emission, cast to Void, goes to onCheckCodeClicked.
 */
final class RegFragmentCodeClickConsumer implements Action1 {
  private final RegFragment fragment;

  private RegFragmentCodeClickConsumer(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object click) {
    // Void has no instances, so only a null emission gets past this cast; anything else throws
    // ClassCastException.
    fragment.onCheckCodeClicked((Void) click);
  }

  public static Action1 create(RegFragment fragment) {
    return new RegFragmentCodeClickConsumer(fragment);
  }
}
