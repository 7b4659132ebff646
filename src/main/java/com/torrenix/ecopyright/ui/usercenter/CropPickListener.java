/*
 * An Rx Action1 that holds a TakePhoto helper, a target Uri and crop options. On each Boolean it
 * receives, it calls UserInfoActivity.pickWithCrop with them.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.net.Uri;

import com.jph.takephoto.model.CropOptions;

/* package */ final class CropPickListener implements rx.functions.Action1 {
    /**
     * All three are final, so a repeated call reuses the same helper, Uri and options.
     */
    private final com.jph.takephoto.app.TakePhoto takePhoto;
    private final Uri uri;
    private final CropOptions options;

    /**
     * Private; create is the only way to build one.
     */
    private CropPickListener(com.jph.takephoto.app.TakePhoto takePhoto, Uri uri, CropOptions options) {
        this.takePhoto = takePhoto;
        this.uri = uri;
        this.options = options;
    }

    /**
     * Stores the three arguments unchanged until call hands them, with the flag, to pickWithCrop.
     */
    public static rx.functions.Action1 create(com.jph.takephoto.app.TakePhoto takePhoto, Uri uri, CropOptions options) {
        return new CropPickListener(takePhoto, uri, options);
    }

    @Override
    public void call(Object granted) {
        // A non-Boolean argument throws ClassCastException before pickWithCrop runs; null passes
        // the cast.
        UserInfoActivity.pickWithCrop(takePhoto, uri, options, (Boolean) granted);
    }
}
