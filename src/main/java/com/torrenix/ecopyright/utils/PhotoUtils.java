/*
 * Hands photo capture to the system camera through an image capture intent.
 */
package com.torrenix.ecopyright.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the camera app to take a photo into a given file.
 */
public class PhotoUtils {

    /**
     * The photo is written to uri; the result comes back to the activity under requestCode.
     */
    public static void takePhoto(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full picture to uri, so the caller reads
        // the file there rather than from the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
