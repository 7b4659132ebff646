package com.torrenix.ecopyright.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span drawn in a colour resource, without the link underline.
 */
public class ColorClickableSpan extends ClickableSpan {

    private final int colorRes;
    private final View.OnClickListener listener;

    public ColorClickableSpan(int colorRes, View.OnClickListener listener) {
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(AssetUtils.getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
