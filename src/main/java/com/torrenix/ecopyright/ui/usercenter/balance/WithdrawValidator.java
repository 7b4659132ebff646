package com.torrenix.ecopyright.ui.usercenter.balance;

import com.jakewharton.rxbinding.b.au;

import rx.functions.Func2;

/**
 * A stateless singleton adapting WithdrawActivity.isFormValid to two inputs. Both must be au or
 * the cast throws.
 */
final class WithdrawValidator implements Func2 {
  private static final WithdrawValidator INSTANCE = new WithdrawValidator();

  private WithdrawValidator() {
  }

  @Override
  public Object call(Object p0, Object p1) {
    return WithdrawActivity.isFormValid(( au ) p0, ( au ) p1);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
