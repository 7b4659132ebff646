// Stand-in for MultipleImageSelect's Image model (used by TakePhoto's multi-pick): a picked
// image's file path.
package com.darsh.multipleimageselect.models;

public class Image {
    public String path;
}
