/*
 * Lays items out as a staggered grid and replaces smooth scrolling with a linear scroller whose
 * pace is fixed in milliseconds per inch. A scroll's duration therefore grows with its distance.
 */
package com.mireren.widget.lqrrecylerview;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;

/**
 * A staggered grid layout manager (span count, orientation) whose smooth scrolls run at an even,
 * slower pace.
 */
public class SmoothScrollLayoutManager extends StaggeredGridLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public SmoothScrollLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi, 100 / 480 ≈ 0.21 ms, so 1000 px takes about
                // 208 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target is set before startSmoothScroll hands the new scroller over.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
