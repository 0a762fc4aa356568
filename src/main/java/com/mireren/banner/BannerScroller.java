/*
 * Replaces whatever duration a caller passes to startScroll with the stored one, so every scroll
 * takes the same time.
 */
package com.mireren.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * A scroller whose page changes all take the set duration.
 */
public class BannerScroller extends Scroller {

    /**
     * In milliseconds; 800 unless setDuration changes it.
     */
    private int duration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    /**
     * Applies only to scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
