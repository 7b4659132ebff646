/*
 * Passes each emitted value, cast to Boolean, to InvoiceActivity.setSubmitEnabled. Any non-Boolean
 * emission throws ClassCastException inside the subscriber.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

final class InvoiceToggleAction implements Action1 {
  private final InvoiceActivity activity;

  private InvoiceToggleAction(InvoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.setSubmitEnabled(( Boolean ) p1);
  }

  public static Action1 create(InvoiceActivity activity) {
    return new InvoiceToggleAction(activity);
  }
}
