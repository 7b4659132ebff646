/*
 * Lets a screen follow the scroll position of a NestedScrollView through a single listener.
 */
package com.torrenix.ecopyright.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that reports each scroll to its listener.
 */
public class MyNestedScrollView extends NestedScrollView {

    /**
     * x and y are the new scroll offsets in pixels; oldx and oldy are the previous ones.
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    /**
     * Null means no one is told; setting a new listener replaces the old one.
     */
    private OnScrollChangeListener listener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent runs first, so its own scroll handling is done before the listener reacts.
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }
}
