/*
 * Receives Qiniu upload progress callbacks and forwards the key and fraction to
 * UploadHistoryAdapter.onUploadProgress, which posts the display update to the main thread.
 */
package com.torrenix.ecopyright.adapter;

import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressHandler implements UpProgressHandler {
    private final UploadHistoryAdapter owner;

    private UploadProgressHandler(UploadHistoryAdapter owner) {
        this.owner = owner;
    }

    public static UpProgressHandler create(UploadHistoryAdapter owner) {
        return new UploadProgressHandler(owner);
    }

    @Override
    public void progress(String key, double percent) {
        owner.onUploadProgress(key, percent);
    }
}
