/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.recordVideo; newInstance builds
 * a new wrapper holding the activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes the Boolean result to recordVideo.
 */
final class WorksMainRecordVideoListener implements Action1 {
  /**
   * The activity that receives the result, kept for the wrapper's life.
   */
  private final WorksMainActivity activity;

  private WorksMainRecordVideoListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // A non-Boolean value reaching this raw Action1 fails the cast with ClassCastException.
    activity.recordVideo((Boolean) o);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainRecordVideoListener(activity);
  }
}
