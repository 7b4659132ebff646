/*
 * Binds a picker dialog to WorksAuthorAddActivity. newInstance pairs the two, and every selection
 * reaches setFamousChoice together with the dialog it came from.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/**
 * Hands the selected option index and its originating dialog to the activity's setFamousChoice,
 * one listener per picker.
 */
final class WorksAuthorAddFamousListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final WorksAuthorAddActivity activity;

  /**
   * Kept so the activity receives the very dialog that produced the choice.
   */
  private final ActionSheetDialog picker;

  private WorksAuthorAddFamousListener(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    this.activity = activity;
    this.picker = picker;
  }

  @Override
  public void onOptionSelected(int i) {
    // i is the position of the chosen option in the picker's list.
    activity.setFamousChoice(picker, i);
  }

  public static ActionSheetDialog.OnOptionSelectedListener newInstance(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    return new WorksAuthorAddFamousListener(activity, picker);
  }
}
