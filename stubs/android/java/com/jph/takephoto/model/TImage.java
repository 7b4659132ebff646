// Stand-in for TakePhoto 4.x's TImage: a picture's file path and where it came from.
package com.jph.takephoto.model;

import android.net.Uri;

public class TImage {
    public enum FromType {
        CAMERA, OTHER
    }

    private final String originalPath;
    private final FromType fromType;

    private TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public static TImage of(Uri uri, FromType fromType) {
        return new TImage(uri.getPath(), fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
