/*
 * Adapts a Boolean emission from an Rx stream to WorksMainActivity.takePhoto; newInstance returns
 * a new wrapper that holds the activity.
 */
package com.torrenix.ecopyright.ui.works;

import rx.functions.Action1;

/**
 * Passes a permission-style Boolean result to the activity's takePhoto.
 */
final class WorksMainTakePhotoListener implements Action1 {
  /**
   * The activity that receives the result, held until the wrapper is dropped.
   */
  private final WorksMainActivity activity;

  private WorksMainTakePhotoListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    // Raw Action1 delivers Object, so a non-Boolean value fails here with ClassCastException.
    activity.takePhoto((Boolean) o);
  }

  public static Action1 newInstance(WorksMainActivity activity) {
    return new WorksMainTakePhotoListener(activity);
  }
}
