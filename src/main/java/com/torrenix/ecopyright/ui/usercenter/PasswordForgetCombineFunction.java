package com.torrenix.ecopyright.ui.usercenter;

import rx.functions.Func3;

/**
 * Shared stateless combiner. It casts the three latest values to au and returns isFormFilled's
 * result; other types throw.
 */
final class PasswordForgetCombineFunction implements Func3 {
  private static final PasswordForgetCombineFunction INSTANCE = new PasswordForgetCombineFunction();

  private PasswordForgetCombineFunction() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    return PasswordForgetActivity.isFormFilled((com.jakewharton.rxbinding.b.au) first,
        (com.jakewharton.rxbinding.b.au) second, (com.jakewharton.rxbinding.b.au) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
