/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.pickImage; newInstance creates
 * a new wrapper holding the activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes the Boolean result to pickImage.
 */
final class WorksMainPickImageListener implements Action1 {
  /**
   * The activity that receives the result, held for as long as the wrapper lives.
   */
  private final WorksMainActivity activity;
  private WorksMainPickImageListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object object) {
    // A non-Boolean value reaching this raw Action1 fails the cast with ClassCastException.
    activity.pickImage((Boolean) object);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainPickImageListener(activity);
  }
}
