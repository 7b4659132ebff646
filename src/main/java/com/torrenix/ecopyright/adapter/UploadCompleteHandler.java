/*
 * Carries the context of one upload from UploadHistoryAdapter.startUpload to the Qiniu completion
 * callback: the token data, the chosen key, the history record and the local file. It then hands
 * all of it, with the uploader's result, back to onUploadComplete.
 */
package com.torrenix.ecopyright.adapter;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.UploadHistory;

import java.io.File;

import org.json.JSONObject;

final class UploadCompleteHandler implements UpCompletionHandler {
    private final UploadHistoryAdapter owner;
    private final Qiniu qiniu;
    private final String key;
    private final UploadHistory history;
    private final File file;

    private UploadCompleteHandler(UploadHistoryAdapter owner, Qiniu qiniu, String key, UploadHistory history, File file) {
        this.owner = owner;
        this.qiniu = qiniu;
        this.key = key;
        this.history = history;
        this.file = file;

    }

    public static UpCompletionHandler create(UploadHistoryAdapter owner, Qiniu qiniu, String key, UploadHistory history, File file) {
        return new UploadCompleteHandler(owner, qiniu, key, history, file);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        owner.onUploadComplete(qiniu, this.key, history, file, key, info, response);
    }
}
