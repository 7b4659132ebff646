package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import rx.functions.Func3;

/**
 * Shared stateless combiner. It casts the three latest values to TextViewAfterTextChangeEvent and returns isFormFilled's
 * result; other types throw.
 */
final class PasswordForgetCombineFunction implements Func3 {
  private static final PasswordForgetCombineFunction INSTANCE = new PasswordForgetCombineFunction();

  private PasswordForgetCombineFunction() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    return PasswordForgetActivity.isFormFilled((TextViewAfterTextChangeEvent) first,
        (TextViewAfterTextChangeEvent) second, (TextViewAfterTextChangeEvent) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
