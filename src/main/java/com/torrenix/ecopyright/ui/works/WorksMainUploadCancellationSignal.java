/*
 * Tells the Qiniu uploader to stop once WorksMainActivity reports it has been destroyed.
 * isCancelled reads hasBeenDestroyed on every call, so it follows the activity's current state
 * rather than a snapshot.
 */
package com.torrenix.ecopyright.ui.works;

import com.qiniu.android.storage.UpCancellationSignal;

final class WorksMainUploadCancellationSignal implements UpCancellationSignal {
  private final WorksMainActivity activity;

  private WorksMainUploadCancellationSignal(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isCancelled() {
    return activity.hasBeenDestroyed();
  }

  public static UpCancellationSignal newInstance(WorksMainActivity activity) {
    return new WorksMainUploadCancellationSignal(activity);
  }
}
