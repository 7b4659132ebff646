package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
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
    return RegFragment.isFullFormValid((TextViewTextChangeEvent) first,
        (TextViewTextChangeEvent) second, (TextViewTextChangeEvent) third,
        (TextViewTextChangeEvent) fourth);
  }

  public static Func4 getInstance() {
    return INSTANCE;
  }
}
