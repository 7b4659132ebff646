/*
 * Reports a Qiniu upload's completion back to WorksTxtActivity. It keeps the Qiniu object, key and
 * local File the upload was started with.
 */
package com.torrenix.ecopyright.ui.works;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torrenix.ecopyright.model.Qiniu;

import java.io.File;

import org.json.JSONObject;

final class WorksTxtUploadCompletionHandler implements UpCompletionHandler {
  private final WorksTxtActivity activity;

  private final Qiniu qiniu;

  private final String key;

  private final File file;

  private WorksTxtUploadCompletionHandler(WorksTxtActivity activity, Qiniu qiniu, String key, File file) {
    this.activity = activity;
    this.qiniu = qiniu;
    this.key = key;
    this.file = file;
  }

  @Override
  public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
    // The three captured values and the library's key string, ResponseInfo and JSON response all
    // go to onUploadComplete together. The activity thus gets the start-time context alongside the
    // result.
    activity.onUploadComplete(qiniu, key, file, s, responseInfo, jsonObject);
  }

  public static UpCompletionHandler newInstance(WorksTxtActivity activity, Qiniu qiniu, String key, File file) {
    return new WorksTxtUploadCompletionHandler(activity, qiniu, key, file);
  }
}
