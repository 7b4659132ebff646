// Stand-in for TakePhoto 4.x's TConstant: request codes of the take intents and the app's
// FileProvider authority.
package com.jph.takephoto.uitl;

import android.content.Context;

public class TConstant {
    public static final int RC_PICK_PICTURE_FROM_CAPTURE_CROP = 1002;
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    public static final int RC_PICK_PICTURE_FROM_GALLERY_CROP = 1004;

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
