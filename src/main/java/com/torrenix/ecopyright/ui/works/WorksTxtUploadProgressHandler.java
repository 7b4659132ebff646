/*
 * Relays each Qiniu upload progress callback, the upload key and its percent value, to
 * WorksTxtActivity.onUploadProgress unchanged. The handler keeps no progress state of its own, so
 * each callback is handled on its own.
 */
package com.torrenix.ecopyright.ui.works;

import com.qiniu.android.storage.UpProgressHandler;

final class WorksTxtUploadProgressHandler implements UpProgressHandler {
  private final WorksTxtActivity activity;

  private WorksTxtUploadProgressHandler(WorksTxtActivity activity) {
    this.activity = activity;
  }

  @Override
  public void progress(String key, double percent) {
    activity.onUploadProgress(key, percent);
  }

  public static UpProgressHandler newInstance(WorksTxtActivity activity) {
    return new WorksTxtUploadProgressHandler(activity);
  }
}
