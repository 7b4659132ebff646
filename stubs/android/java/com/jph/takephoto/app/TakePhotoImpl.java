// Stand-in for TakePhoto 4.x's TakePhotoImpl. Camera and gallery are devices: this starts the
// system intents (ACTION_IMAGE_CAPTURE writing to the output Uri; ACTION_PICK for images) and, on
// the activity result, reports the file the result names. "Crop" keeps the picture as it is: a
// camera shot stays in the output file, a gallery pick is copied into it.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TExceptionType;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TIntentWap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.IntentUtils;
import com.jph.takephoto.uitl.TConstant;
import com.jph.takephoto.uitl.TUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, TConstant.RC_PICK_PICTURE_FROM_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // The options are ignored here, so the shot comes back uncropped; TakePhoto itself crops
        // it after capture, with its own cropper or another app.
        capture(outPutUri, TConstant.RC_PICK_PICTURE_FROM_CAPTURE_CROP);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // The options are ignored here: the picked image is copied into outPutUri as it is,
        // whereas TakePhoto crops it into outPutUri.
        this.outPutUri = outPutUri;
        start(new TIntentWap(IntentUtils.getPickIntentWithGallery(), TConstant.RC_PICK_PICTURE_FROM_GALLERY_CROP),
                TExceptionType.TYPE_NO_MATCH_PICK_INTENT);
    }

    private void capture(Uri outPutUri, int requestCode) {
        this.outPutUri = outPutUri;
        start(new TIntentWap(IntentUtils.getCaptureIntent(shareable(outPutUri)), requestCode), TExceptionType.TYPE_NO_CAMERA);
    }

    /** A file Uri handed to another app goes through the app's FileProvider where one is declared. */
    private Uri shareable(Uri uri) {
        if (Build.VERSION.SDK_INT >= 24 && "file".equals(uri.getScheme())) {
            Activity activity = contextWrap.getActivity();
            try {
                return FileProvider.getUriForFile(activity, TConstant.getFileProviderName(activity), new File(uri.getPath()));
            } catch (RuntimeException noProvider) {
                return uri;
            }
        }
        return uri;
    }

    private void start(TIntentWap intentWap, TExceptionType failure) {
        try {
            TUtils.startActivityForResult(contextWrap, intentWap);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), failure.getStringValue());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean fromCamera = requestCode == TConstant.RC_PICK_PICTURE_FROM_CAPTURE
                || requestCode == TConstant.RC_PICK_PICTURE_FROM_CAPTURE_CROP;
        if (!fromCamera && requestCode != TConstant.RC_PICK_PICTURE_FROM_GALLERY_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File output = outPutUri == null ? null : new File(outPutUri.getPath());
        if (!fromCamera) {
            Uri picked = data == null ? null : data.getData();
            if (picked == null || output == null || !copy(picked, output)) {
                listener.takeFail(TResult.of(null), TExceptionType.TYPE_NO_FIND.getStringValue());
                return;
            }
        }
        if (output == null || !output.isFile() || output.length() == 0) {
            listener.takeFail(TResult.of(null), TExceptionType.TYPE_NO_FIND.getStringValue());
            return;
        }
        TImage image = TImage.of(output.getPath(), fromCamera ? TImage.FromType.CAMERA : TImage.FromType.OTHER);
        listener.takeSuccess(TResult.of(image));
    }

    private boolean copy(Uri from, File to) {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = contextWrap.getActivity().getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
