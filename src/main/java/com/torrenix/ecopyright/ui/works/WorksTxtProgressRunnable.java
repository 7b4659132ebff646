/*
 * When run, passes one progress value to WorksTxtActivity.updatePercentText. The value is fixed at
 * creation, so each distinct value needs its own instance from newInstance.
 */
package com.torrenix.ecopyright.ui.works;

final class WorksTxtProgressRunnable implements Runnable {
  private final WorksTxtActivity activity;

  private final double value;

  private WorksTxtProgressRunnable(WorksTxtActivity activity, double value) {
    this.activity = activity;
    this.value = value;
  }

  @Override
  public void run() {
    activity.updatePercentText(value);
  }

  public static Runnable newInstance(WorksTxtActivity activity, double value) {
    return new WorksTxtProgressRunnable(activity, value);
  }
}
