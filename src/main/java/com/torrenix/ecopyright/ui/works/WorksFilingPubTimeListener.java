/*
 * Forwards the date picked in the pub-time picker to WorksFilingActivity.onPubTimeSelected;
 * newInstance creates a new listener that holds the activity.
 */
package com.torrenix.ecopyright.ui.works;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Sends the date chosen in the pub-time picker to onPubTimeSelected. The done-time picker uses
 * WorksFilingDoneTimeListener instead.
 */
final class WorksFilingPubTimeListener implements TimePickerView.OnTimeSelectListener {
  private final WorksFilingActivity activity;

  private WorksFilingPubTimeListener(WorksFilingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    // The Date and the view given by the picker go on unchanged, and the activity decides what to
    // do with them.
    activity.onPubTimeSelected(date, view);
  }

  public static TimePickerView.OnTimeSelectListener newInstance(WorksFilingActivity activity) {
    return new WorksFilingPubTimeListener(activity);
  }
}
