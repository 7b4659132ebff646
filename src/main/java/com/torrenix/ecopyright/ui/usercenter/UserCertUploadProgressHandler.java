/*
 * Relays Qiniu upload progress for a UserCertActivity: each progress report's key and percentage
 * go unchanged to onUploadProgress.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpProgressHandler;

final class UserCertUploadProgressHandler implements UpProgressHandler {
    private final UserCertActivity activity;

    private UserCertUploadProgressHandler(UserCertActivity activity) {
        this.activity = activity;
    }

    /**
     * create goes through build to the private constructor, so outside code can get instances only
     * this way.
     */
    public static UpProgressHandler create(UserCertActivity activity) {
        return build(activity);
    }

    private static UpProgressHandler build(UserCertActivity activity) {
        return new UserCertUploadProgressHandler(activity);
    }

    @Override
    public void progress(String key, double percent) {
        activity.onUploadProgress(key, percent);
    }
}
