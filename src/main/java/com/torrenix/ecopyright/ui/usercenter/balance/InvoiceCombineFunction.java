package com.torrenix.ecopyright.ui.usercenter.balance;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Func5;

/**
 * A stateless singleton. It casts all five inputs to TextViewTextChangeEvent for InvoiceActivity.allFieldsFilled, so
 * any other type throws ClassCastException.
 */
final class InvoiceCombineFunction implements Func5 {
  private static final InvoiceCombineFunction INSTANCE = new InvoiceCombineFunction();

  private InvoiceCombineFunction() {
  }

  @Override
  public Object call(Object p0, Object p1, Object p2, Object p3, Object p4) {
    return InvoiceActivity.allFieldsFilled(( TextViewTextChangeEvent ) p0, ( TextViewTextChangeEvent ) p1, ( TextViewTextChangeEvent ) p2, ( TextViewTextChangeEvent ) p3,
      ( TextViewTextChangeEvent ) p4);
  }

  public static Func5 getInstance() {
    return INSTANCE;
  }
}
