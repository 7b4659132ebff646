/*
 * Forwards the date picked in the done-time picker to WorksFilingActivity.onDoneTimeSelected;
 * newInstance builds a new listener holding the activity.
 */
package com.torrenix.ecopyright.ui.works;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Callback for the done-time picker. The pub-time picker has its own listener, so each picker
 * updates its own field.
 */
final class WorksFilingDoneTimeListener implements TimePickerView.OnTimeSelectListener {
  private final WorksFilingActivity activity;

  private WorksFilingDoneTimeListener(WorksFilingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(Date date, View view) {
    // The picked Date and the view from the picker callback are both passed through unchanged.
    activity.onDoneTimeSelected(date, view);
  }

  public static TimePickerView.OnTimeSelectListener newInstance(WorksFilingActivity activity) {
    return new WorksFilingDoneTimeListener(activity);
  }
}
