/*
 * A ViewPager whose touch interception survives an IllegalArgumentException from the base class:
 * the exception is logged and the event is not intercepted, so children keep receiving touches.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * a simple viewpager which do nothing when IllegalArgumentException occurs
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false whenever the base call throws.
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
