/*
 * Pairs a picker dialog with WorksAuthorAddActivity. newInstance fixes both, and each selection
 * goes to onIdTypeSelected with that dialog, so a single activity method can serve its own picker.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/**
 * Routes an ID-type choice to the activity along with the dialog it came from.
 */
final class WorksAuthorAddIdTypeListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final WorksAuthorAddActivity activity;

  /**
   * The source dialog, held for the listener's whole life and sent back with each selection.
   */
  private final ActionSheetDialog picker;

  private WorksAuthorAddIdTypeListener(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    this.activity = activity;
    this.picker = picker;
  }

  /**
   * i indexes the option the user picked.
   */
  @Override
  public void onOptionSelected(int i) {
    activity.onIdTypeSelected(picker, i);
  }

  public static ActionSheetDialog.OnOptionSelectedListener newInstance(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    return new WorksAuthorAddIdTypeListener(activity, picker);
  }
}
