/*
 * When run, passes one progress value to WorksMainActivity.updatePercentText. The value is fixed
 * at creation, so each distinct value needs its own instance from newInstance.
 */
package com.torrenix.ecopyright.ui.works;

final class WorksMainProgressRunnable implements Runnable {
  private final WorksMainActivity activity;

  private final double value;

  private WorksMainProgressRunnable(WorksMainActivity activity, double value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run() {
    activity.updatePercentText(value);
  }

  public static Runnable newInstance(WorksMainActivity activity, double value) {
    return new WorksMainProgressRunnable(activity, value);
  }
}
