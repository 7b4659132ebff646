package com.torrenix.ecopyright.ui.usercenter.balance;

import rx.functions.Action1;

/**
 * Forwards each emission, cast to Void, to InvoiceActivity.onSubmitClicked. Only null passes that
 * cast.
 */
final class InvoiceSubmitAction implements Action1 {
  private final InvoiceActivity activity;

  private InvoiceSubmitAction(InvoiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    activity.onSubmitClicked(( Void ) p1);
  }

  public static Action1 create(InvoiceActivity activity) {
    return new InvoiceSubmitAction(activity);
  }
}
