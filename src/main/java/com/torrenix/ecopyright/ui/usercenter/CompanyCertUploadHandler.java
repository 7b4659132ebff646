/*
 * Bridges a Qiniu upload completion back to CompanyCertActivity: create binds the activity, a
 * Qiniu model and a file key, and complete passes those, plus the key, ResponseInfo and JSON
 * response from the upload, to onUploadComplete.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torrenix.ecopyright.model.Qiniu;

import org.json.JSONObject;

final class CompanyCertUploadHandler implements UpCompletionHandler {
  private final CompanyCertActivity activity;

  private final Qiniu qiniu;

  /**
   * Supplied at creation and passed ahead of the key that the upload itself reports.
   */
  private final String fileKey;

  private CompanyCertUploadHandler(CompanyCertActivity activity, Qiniu qiniu, String fileKey) {
    this.activity = activity;
    this.qiniu = qiniu;
    this.fileKey = fileKey;
  }

  @Override
  public void complete(String key, ResponseInfo info, JSONObject response) {
    activity.onUploadComplete(qiniu, fileKey, key, info, response);
  }

  public static UpCompletionHandler create(CompanyCertActivity activity, Qiniu qiniu,
      String fileKey) {
    return new CompanyCertUploadHandler(activity, qiniu, fileKey);
  }
}
