/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.showSelectDialog; newInstance
 * builds a new wrapper around the activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes the Boolean result to showSelectDialog.
 */
final class WorksMainRecordAudioListener implements Action1 {
  /**
   * The activity that receives the result, kept until the wrapper is dropped.
   */
  private final WorksMainActivity activity;

  private WorksMainRecordAudioListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // A non-Boolean value delivered through the raw Action1 throws ClassCastException here.
    activity.showSelectDialog((Boolean) o);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainRecordAudioListener(activity);
  }
}
