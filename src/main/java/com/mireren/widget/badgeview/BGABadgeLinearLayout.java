/*
 * Lays out children like any LinearLayout and paints a badge over them through one
 * BGABadgeViewHelper hosted by this layout. Every badge method forwards to that helper, which
 * keeps the badge state and requests the redraw.
 */
package com.mireren.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a badge over its content.
 */
public class BGABadgeLinearLayout extends LinearLayout implements BGABadgeable {

    private final BGABadgeViewHelper badgeViewHelper;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeViewHelper = new BGABadgeViewHelper(this);
        // ViewGroups set will-not-draw by default; clearing it keeps this layout on the full draw
        // path.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the badge lands on top of them.
        super.dispatchDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
    }

    @Override
    public void showCirclePointBadge() {
        badgeViewHelper.showCirclePointBadge();
    }

    @Override
    public void showTextBadge(String badgeText) {
        badgeViewHelper.showTextBadge(badgeText);
    }

    @Override
    public void hiddenBadge() {
        badgeViewHelper.hiddenBadge();
    }

    @Override
    public boolean isShowBadge() {
        return badgeViewHelper.isShowBadge();
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }
}
