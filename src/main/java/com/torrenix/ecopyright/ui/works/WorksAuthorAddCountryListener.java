/*
 * Binds one action-sheet picker to WorksAuthorAddActivity. newInstance pairs the activity with the
 * dialog, and each selection reaches onCountrySelected together with that dialog, so the activity
 * can tell which picker fired.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

/**
 * Routes a country choice from the action sheet to the activity, passing the dialog it came from.
 */
final class WorksAuthorAddCountryListener implements ActionSheetDialog.OnOptionSelectedListener {
  private final WorksAuthorAddActivity activity;

  /**
   * The dialog this listener is registered on, fixed at construction and passed back with every
   * choice.
   */
  private final ActionSheetDialog picker;

  private WorksAuthorAddCountryListener(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    this.activity = activity;
    this.picker = picker;
  }

  /**
   * i is the index of the chosen option within the picker's list.
   */
  @Override
  public void onOptionSelected(int i) {
    activity.onCountrySelected(picker, i);
  }

  public static ActionSheetDialog.OnOptionSelectedListener newInstance(WorksAuthorAddActivity activity, ActionSheetDialog picker) {
    return new WorksAuthorAddCountryListener(activity, picker);
  }
}
