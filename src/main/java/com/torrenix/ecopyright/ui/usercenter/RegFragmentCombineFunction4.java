package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Func4;

/**
 * Four-input counterpart of RegFragmentCombineFunction3. Every argument is cast to au, and the
 * result comes from isFullFormValid.
 */
final class RegFragmentCombineFunction4 implements Func4 {
  private static final RegFragmentCombineFunction4 INSTANCE = new RegFragmentCombineFunction4();

  private RegFragmentCombineFunction4() {
  }

  @Override
  public Object call(Object first, Object second, Object third, Object fourth) {
    return RegFragment.isFullFormValid((com.jakewharton.rxbinding.b.au) first,
        (com.jakewharton.rxbinding.b.au) second, (com.jakewharton.rxbinding.b.au) third,
        (com.jakewharton.rxbinding.b.au) fourth);
  }

  public static Func4 getInstance() {
    return INSTANCE;
  }
}
