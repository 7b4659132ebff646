package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Func3;

/**
 * Shared stateless combiner. It casts the three latest values to TextViewTextChangeEvent and returns isFormFilled's
 * result; other types throw.
 */
final class PasswordForgetCombineFunction implements Func3 {
  private static final PasswordForgetCombineFunction INSTANCE = new PasswordForgetCombineFunction();

  private PasswordForgetCombineFunction() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    return PasswordForgetActivity.isFormFilled((TextViewTextChangeEvent) first,
        (TextViewTextChangeEvent) second, (TextViewTextChangeEvent) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
