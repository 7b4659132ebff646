/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.pickVideo; newInstance builds a
 * new wrapper for the given activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes the Boolean result to pickVideo.
 */
final class WorksMainPickVideoListener implements Action1 {
  /**
   * The activity that receives the result, kept for the wrapper's whole life.
   */
  private final WorksMainActivity activity;

  private WorksMainPickVideoListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // A non-Boolean value reaching this raw Action1 throws ClassCastException on this cast.
    activity.pickVideo((Boolean) o);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainPickVideoListener(activity);
  }
}
