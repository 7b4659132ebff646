/*
 * Static Glide calls that load a URL into an ImageView with a placeholder. Glide.with on the
 * view's context ties each request to that context's lifecycle.
 */
package com.torrenix.ecopyright.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrenix.ecopyright.R;

/**
 * Glide loads of remote images into views.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url) {
        // Keeps the view's own scale type; the placeholder shows until loading finishes.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.img_placeholder).into(view);
    }

    public static void displayImage(ImageView view, String url) {
        // centerCrop fills the whole view, cutting off the edges of the image when the aspect
        // ratios differ.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.img_placeholder).centerCrop().into(view);
    }

    public static void loadAvatar(ImageView view, String url) {
        // Uses the default avatar drawable as the placeholder; no circle crop is applied here.
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.ic_avatar_default).into(view);
    }
}
