package com.torrenix.ecopyright.ui;

import com.jakewharton.rxbinding.b.au;

import rx.c.q;

final class LoginCombiner implements q {
  private static final LoginCombiner INSTANCE = new LoginCombiner();

  private LoginCombiner() {
  }

  public static q getInstance() {
    return INSTANCE;
  }

  /**
   * Both arguments must be au instances; the result comes from LoginActivity.isInputValid.
   */
  @Override
  public Object a(Object first, Object second) {
    return LoginActivity.isInputValid((au) first, (au) second);
  }
}
