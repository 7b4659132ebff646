/*
 * Tells the Qiniu uploader to stop once WorksTxtActivity reports it has been destroyed.
 * isCancelled reads hasBeenDestroyed on every call, so it tracks the activity's current state.
 */
package com.torrenix.ecopyright.ui.works;

import com.qiniu.android.storage.UpCancellationSignal;

final class WorksTxtUploadCancellationSignal implements UpCancellationSignal {
  private final WorksTxtActivity activity;

  private WorksTxtUploadCancellationSignal(WorksTxtActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isCancelled() {
    return activity.hasBeenDestroyed();
  }

  public static UpCancellationSignal newInstance(WorksTxtActivity activity) {
    return new WorksTxtUploadCancellationSignal(activity);
  }
}
