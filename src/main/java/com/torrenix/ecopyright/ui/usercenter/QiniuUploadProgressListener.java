/*
 * One shared instance relays every Qiniu upload progress callback to the static
 * UserInfoActivity.onUploadProgress, passing the key and percent unchanged; it holds no activity
 * reference or state.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.qiniu.android.storage.UpProgressHandler;

/* package */ final class QiniuUploadProgressListener implements UpProgressHandler {
    private static final QiniuUploadProgressListener INSTANCE = new QiniuUploadProgressListener();

    private QiniuUploadProgressListener() {
    }

    public static UpProgressHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void progress(String key, double percent) {
        UserInfoActivity.onUploadProgress(key, percent);
    }
}
