/*
 * Blocks paging gestures while noScroll is set. Both touch entry points then return false without
 * handing the event to the pager.
 */
package com.mireren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NoPreLoadViewPager whose swiping can be turned off.
 */
public class NPreLoadNoScrollViewPager extends NoPreLoadViewPager {

    private boolean noScroll;

    public NPreLoadNoScrollViewPager(Context context) {
        super(context);
    }

    public NPreLoadNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means the pager never sees an event while swiping is off, so neither
        // intercepting nor dragging starts.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
