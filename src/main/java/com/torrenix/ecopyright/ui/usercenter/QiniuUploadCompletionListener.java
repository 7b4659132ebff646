/*
 * Binds a UserInfoActivity, a Qiniu model and an upload key at creation. When the Qiniu uploader
 * reports completion, it passes those three values to onUploadComplete together with the reported
 * key, ResponseInfo and JSON response.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torrenix.ecopyright.model.Qiniu;

import org.json.JSONObject;

/* package */ final class QiniuUploadCompletionListener implements UpCompletionHandler {
    private final UserInfoActivity activity;
    private final Qiniu qiniu;
    private final String uploadKey;

    private QiniuUploadCompletionListener(UserInfoActivity activity, Qiniu qiniu, String uploadKey) {
        this.activity = activity;
        this.qiniu = qiniu;
        this.uploadKey = uploadKey;
    }

    public static UpCompletionHandler create(UserInfoActivity activity, Qiniu qiniu, String uploadKey) {
        return new QiniuUploadCompletionListener(activity, qiniu, uploadKey);
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        // The stored uploadKey and the callback's key are both forwarded unchanged; nothing is
        // compared or checked here, so success and failure handling is left to the activity.
        activity.onUploadComplete(qiniu, uploadKey, key, responseInfo, response);
    }
}
