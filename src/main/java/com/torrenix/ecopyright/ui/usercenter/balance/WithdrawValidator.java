package com.torrenix.ecopyright.ui.usercenter.balance;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Func2;

/**
 * A stateless singleton adapting WithdrawActivity.isFormValid to two inputs. Both must be TextViewTextChangeEvent or
 * the cast throws.
 */
final class WithdrawValidator implements Func2 {
  private static final WithdrawValidator INSTANCE = new WithdrawValidator();

  private WithdrawValidator() {
  }

  @Override
  public Object call(Object p0, Object p1) {
    return WithdrawActivity.isFormValid(( TextViewTextChangeEvent ) p0, ( TextViewTextChangeEvent ) p1);
  }

  public static Func2 getInstance() {
    return INSTANCE;
  }
}
