/*
 * Connects a RecordDialog to WorksMainActivity: when the dialog reports a saved recording, the
 * path goes to setPathAndUpload.
 */
package com.torrenix.ecopyright.ui.works;

import com.torrenix.ecopyright.widget.RecordDialog;

/**
 * Receives the saved recording's path and hands it to the activity, which stores it and starts the
 * upload.
 */
final class WorksMainRecordSavedListener implements RecordDialog.RecordCallback {
  private final WorksMainActivity activity;

  private WorksMainRecordSavedListener(WorksMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRecordSaved(String path) {
    // The path string is forwarded as given; this class does no checks on it.
    activity.setPathAndUpload(path);
  }

  public static RecordDialog.RecordCallback newInstance(WorksMainActivity activity) {
    return new WorksMainRecordSavedListener(activity);
  }
}
