/*
 * Adapts ActionSheetDialog's option callback to WithdrawActivity. It holds the activity and the
 * dialog that opened it, and forwards each selected index with that dialog to onTypeSelected so
 * the activity can dismiss it.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class WithdrawTypeSelectListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final WithdrawActivity activity;

  private final ActionSheetDialog dialog;

  private WithdrawTypeSelectListener(WithdrawActivity activity, ActionSheetDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onOptionSelected(int p1) {
    activity.onTypeSelected(dialog, p1);
  }

  public static ActionSheetDialog.OnOptionSelectedListener create(WithdrawActivity activity,
    ActionSheetDialog dialog) {
    return new WithdrawTypeSelectListener(activity, dialog);
  }
}
