/*
 * Relays Qiniu upload progress to a CompanyCertActivity: each time the uploader calls progress,
 * the file key and percentage go unchanged to the activity's onUploadProgress.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpProgressHandler;

final class CompanyCertUploadProgressHandler implements UpProgressHandler {
    private final CompanyCertActivity activity;

    private CompanyCertUploadProgressHandler(CompanyCertActivity activity) {
        this.activity = activity;
    }

    /**
     * Outside code gets instances only here, because create goes through build to the private
     * constructor, so each handler is bound to exactly one activity.
     */
    public static UpProgressHandler create(CompanyCertActivity activity) {
        return build(activity);
    }

    private static UpProgressHandler build(CompanyCertActivity activity) {
        return new CompanyCertUploadProgressHandler(activity);
    }

    @Override
    public void progress(String key, double percent) {
        activity.onUploadProgress(key, percent);
    }
}
