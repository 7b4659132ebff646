package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import rx.functions.Func3;

/**
 * Shared stateless combiner for three inputs. Each must be an au, and the result comes from
 * isLoginFormValid.
 */
final class RegFragmentCombineFunction3 implements Func3 {
  private static final RegFragmentCombineFunction3 INSTANCE = new RegFragmentCombineFunction3();

  private RegFragmentCombineFunction3() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    return RegFragment.isLoginFormValid((TextViewTextChangeEvent) first,
        (TextViewTextChangeEvent) second, (TextViewTextChangeEvent) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
