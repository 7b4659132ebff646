/*
 * ClickableSpan whose click goes to a plain View.OnClickListener and whose look comes from a
 * colour resource; TextView calls updateDrawState when it draws the span.
 */
package com.torrenix.ecopyright.utils;

import android.support.annotation.ColorRes;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text in the given colour, without the link underline.
 */
public class ColorClickableSpan extends ClickableSpan {
    private final int colorRes;
    private final View.OnClickListener listener;

    /**
     * colorRes is a resource id, not a colour value; it is resolved on every draw.
     */
    public ColorClickableSpan(@ColorRes int colorRes, View.OnClickListener listener) {
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // listener is never null-checked, so a null listener throws here on click.
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Resolved through AssetUtils, so the application's resources decide the colour.
        ds.setColor(AssetUtils.getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
