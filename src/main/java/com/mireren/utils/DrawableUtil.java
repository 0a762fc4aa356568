/*
 * Builds drawables and text colors that change with view state, in code. Both Android classes pick
 * the first entry whose state set matches the view's current states, so the order of entries
 * decides which value wins, and the empty set has to come last as the fallback.
 */
package com.mireren.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按状态切换的图片和文字颜色
 */
public class DrawableUtil {

    /**
     * Shows pressed while pressed, selected or focused, and normal otherwise.
     */
    public static StateListDrawable getSelector(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed, selected and focused each map to the same pressed drawable, so the three look
        // identical.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * Colors for the pressed, focused and disabled states, normal otherwise.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        // Trace: an enabled, focused view that is not pressed skips row 1 and matches row 2,
        // giving focused. An enabled idle view matches row 3, giving normal. A disabled but
        // focused view matches row 4 before it reaches row 5, so it shows focused rather than
        // unable.
        int[][] states = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled, android.R.attr.state_focused},
                {android.R.attr.state_enabled},
                {android.R.attr.state_focused},
                {-android.R.attr.state_enabled},
                {}};
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        return new ColorStateList(states, colors);
    }
}
