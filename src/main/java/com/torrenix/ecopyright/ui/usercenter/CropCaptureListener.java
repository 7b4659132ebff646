/*
 * An Rx Action1 that holds a TakePhoto helper, a target Uri and crop options. On each Boolean it
 * receives, it calls UserInfoActivity.captureWithCrop with them.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;

/* package */ final class CropCaptureListener implements rx.functions.Action1 {
    /**
     * All three are final, so a second call reuses the same helper, Uri and options.
     */
    private final com.jph.takephoto.app.TakePhoto takePhoto;
    private final Uri uri;
    private final CropOptions options;

    /**
     * Private; create is the only way to build one.
     */
    private CropCaptureListener(com.jph.takephoto.app.TakePhoto takePhoto, Uri uri, CropOptions options) {
        this.takePhoto = takePhoto;
        this.uri = uri;
        this.options = options;
    }

    /**
     * Stores the three arguments unchanged; they reach captureWithCrop only when call runs,
     * together with the flag.
     */
    public static rx.functions.Action1 create(com.jph.takephoto.app.TakePhoto takePhoto, Uri uri, CropOptions options) {
        return new CropCaptureListener(takePhoto, uri, options);
    }

    @Override
    public void call(Object granted) {
        // A non-Boolean argument throws ClassCastException here; null passes the cast.
        UserInfoActivity.captureWithCrop(takePhoto, uri, options, (Boolean) granted);
    }
}
