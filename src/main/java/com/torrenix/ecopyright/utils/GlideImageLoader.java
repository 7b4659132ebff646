/*
 * Lets the banner library load its pictures through Glide by adapting its ImageLoader callback to
 * the app's own ImageLoader.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * The banner's picture loader: shows each banner picture (a URL) through Glide.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns a null path into the text "null", which Glide then treats as a URL.
        ImageLoader.displayImage(imageView, String.valueOf(path));
    }
}
