/*
 * A ViewPager whose touch paging can be switched off: while the scrollable flag is false, which it
 * is from construction, both touch hooks return false so swipes never reach the paging logic, and
 * setScrollable(true) hands events back to ViewPager.
 */
package com.torrenix.ecopyright.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    /**
     * 这个值如果为true，任意姿势都可以切换page
     */
    private boolean scrollable = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用这个方法，来传递这个值
     * @param scrollable
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onInterceptTouchEvent(event);
        } else {
            // When disabled, refusing to intercept leaves every touch to the child views instead
            // of starting a drag.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
