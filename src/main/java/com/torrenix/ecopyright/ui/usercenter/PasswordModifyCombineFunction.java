/*
 * Supplies the Func3 that folds three text-change streams into the PasswordModifyActivity form
 * check; getInstance returns one eagerly created object, and the private constructor keeps it the
 * only instance.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import rx.functions.Func3;

/**
 * Shared stateless combiner. It casts the three latest values to TextViewAfterTextChangeEvent and returns
 * PasswordModifyActivity.isFormFilled's result.
 */
final class PasswordModifyCombineFunction implements Func3 {
  private static final PasswordModifyCombineFunction INSTANCE = new PasswordModifyCombineFunction();

  private PasswordModifyCombineFunction() {
  }

  @Override
  public Object call(Object first, Object second, Object third) {
    // An argument that is not a TextViewAfterTextChangeEvent throws ClassCastException here.
    return PasswordModifyActivity.isFormFilled((TextViewAfterTextChangeEvent) first,
        (TextViewAfterTextChangeEvent) second, (TextViewAfterTextChangeEvent) third);
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }
}
