/*
 * Relays the pager's page events to a single listener of this class's own interface type. One
 * bridge listener is registered at construction and forwards each of the three callbacks only when
 * a listener is set. setOnPageChangeListener can therefore swap or clear the target at any time
 * without touching the pager's own listener list.
 */
package com.mireren.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that keeps as few pages around as the platform pager allows, with its own page change
 * listener type.
 */
public class NoPreLoadViewPager extends ViewPager {

    private OnPageChangeListener onPageChangeListener;
    /**
     * Registered once and never removed. Because the field is read on each callback, a null
     * listener simply drops the event.
     */
    private final ViewPager.OnPageChangeListener bridge = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    public NoPreLoadViewPager(Context context) {
        this(context, null);
    }

    public NoPreLoadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(bridge);
    }

    /**
     * Replaces any previous listener, and null stops forwarding. Its parameter is this class's
     * interface, so it overloads rather than overrides the pager's method of the same name.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /**
     * Same three callbacks as the pager's listener, with the arguments passed through unchanged.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
