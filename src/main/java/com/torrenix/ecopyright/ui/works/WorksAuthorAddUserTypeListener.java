/*
 * Ties one picker dialog to WorksAuthorAddActivity. newInstance stores both, and each choice goes
 * to onUserTypeSelected with the dialog, so the activity knows which sheet the index belongs to.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/**
 * Routes a user-type choice from the action sheet to the activity, together with the dialog that
 * produced it.
 */
final class WorksAuthorAddUserTypeListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final WorksAuthorAddActivity activity;

  /**
   * The dialog this listener serves, fixed at construction and passed along with every choice.
   */
  private final ActionSheetDialog picker;

  private WorksAuthorAddUserTypeListener(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    this.activity = activity;
    this.picker = picker;
  }

  /**
   * i is the chosen option's position in the picker.
   */
  @Override
  public void onOptionSelected(int i) {
    activity.onUserTypeSelected(picker, i);
  }

  public static ActionSheetDialog.OnOptionSelectedListener newInstance(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    return new WorksAuthorAddUserTypeListener(activity, picker);
  }
}
