/*
 * Reports a finished Qiniu upload to UserCertActivity.onUploadComplete, adding the index, Qiniu
 * model and key captured at creation to the key, response info and JSON that the uploader reports.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torrenix.ecopyright.model.Qiniu;

import org.json.JSONObject;

final class UserCertUploadCompleteHandler implements UpCompletionHandler {
    private final UserCertActivity activity;
    private final int index;
    private final Qiniu qiniu;
    private final String key;

    private UserCertUploadCompleteHandler(UserCertActivity activity, int index, Qiniu qiniu, String key) {
        this.activity = activity;
        this.index = index;
        this.qiniu = qiniu;
        this.key = key;
    }

    public static UpCompletionHandler create(UserCertActivity activity, int index, Qiniu qiniu, String key) {
        return build(activity, index, qiniu, key);
    }

    private static UpCompletionHandler build(UserCertActivity activity, int index, Qiniu qiniu, String key) {
        return new UserCertUploadCompleteHandler(activity, index, qiniu, key);
    }

    /**
     * The parameter key shadows the field: this.key is the key captured at creation and key is the
     * one the uploader reports; both are passed, captured first, so a handler built with "a" that
     * completes with "b" calls onUploadComplete(index, qiniu, "a", "b", info, response).
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        activity.onUploadComplete(index, qiniu, this.key, key, info, response);
    }
}
