/*
 * Rx Action0 that takes no input and calls RegFragment.disableCodeInput each time it runs; create
 * binds it to one fragment.
 */
package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Action0;

final class RegFragmentStartAction implements Action0 {
  private final RegFragment fragment;

  private RegFragmentStartAction(RegFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call() {
    fragment.disableCodeInput();
  }

  public static Action0 create(RegFragment fragment) {
    return new RegFragmentStartAction(fragment);
  }
}
