// Stand-in for TakePhoto 4.x's TakePhoto: gets a picture from the camera or the gallery into a
// given output Uri and reports it to a TakeResultListener; the host activity forwards its
// lifecycle and activity results.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
