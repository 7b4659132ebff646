/*
 * Adapts an ActionSheetDialog option pick to CompanyCertActivity: each instance captures the
 * activity and one dialog, and on a pick passes that dialog with the chosen position to
 * onPhotoChoice.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

final class CompanyCertIndexListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final CompanyCertActivity activity;

  private final ActionSheetDialog selector;

  private CompanyCertIndexListener(CompanyCertActivity activity, ActionSheetDialog selector) {
    this.activity = activity;
    this.selector = selector;
  }

  @Override
  public void onOptionSelected(int position) {
    // The dialog travels with the position, so the activity's handler knows which sheet produced
    // the pick.
    activity.onPhotoChoice(selector, position);
  }

  public static ActionSheetDialog.OnOptionSelectedListener create(CompanyCertActivity activity,
      ActionSheetDialog selector) {
    return new CompanyCertIndexListener(activity, selector);
  }
}
