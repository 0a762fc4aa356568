/*
 * Clips the picture to a rounded rectangle covering the whole view before the image is drawn. The
 * corner radius is fixed in dp and converted to pixels once, at construction.
 */
package com.mireren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view with rounded corners.
 */
public class MLImageViewR extends AppCompatImageView {

    private static final float RADIUS_DP = 6;

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public MLImageViewR(Context context) {
        this(context, null);
    }

    public MLImageViewR(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted with the screen density, so on a density 3.0 screen the 6 dp radius becomes 18
        // px.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt on every draw, so it follows any size change of the view.
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it doesn't reach whatever draws after this view on
        // the same canvas.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
