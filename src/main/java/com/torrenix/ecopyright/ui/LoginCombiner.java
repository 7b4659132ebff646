/*
 * A single shared Func2 that joins two text-change events into the result of
 * LoginActivity.isInputValid.
 */
package com.torrenix.ecopyright.ui;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Func2;

final class LoginCombiner implements Func2 {
  /**
   * The class holds no state, so one instance serves every caller.
   */
  private static final LoginCombiner INSTANCE = new LoginCombiner();

  private LoginCombiner() {
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }

  /**
   * Both arguments must be TextViewTextChangeEvent instances; the result comes from LoginActivity.isInputValid.
   */
  @Override
  public Object call(Object first, Object second) {
    return LoginActivity.isInputValid((TextViewTextChangeEvent) first, (TextViewTextChangeEvent) second);
  }
}
