/*
 * Wraps a RegFragment in an Action0 so that an Rx hook can reset the fragment's code button;
 * create builds a new wrapper on each call.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action0;

/**
 * Action0 hook that calls resetCodeButton on the held fragment each time it runs.
 */
final class RegFragmentResetAction implements Action0 {
  private final RegFragment fragment;

  private RegFragmentResetAction(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.resetCodeButton();
  }

  public static Action0 create(RegFragment fragment) {
    return new RegFragmentResetAction(fragment);
  }
}
