/*
 * Draws five star paths side by side: each in grey, then in orange clipped to the part of the mark
 * that falls on that star. The mark is clamped to 0..5 each time it is set. Star size and spacing
 * are held in pixels and drive both measuring and working out which star was tapped. Touches are
 * consumed only once a click listener is set.
 */
package com.mireren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mireren.model.CostomRatingClickListener;

/**
 * Five stars showing a mark (halves drawn as part-filled stars). With a click listener set, a tap
 * on a star sets that many stars and reports the count; without one the bar only shows the mark.
 */
public class CostomRatingBar extends View {

    private static final int STARS = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB12E");
    private static final int COLOR_OFF = Color.parseColor("#E3E3E3");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark;
    private int starSize;
    private int starSpace;
    private CostomRatingClickListener listener;

    public CostomRatingBar(Context context) {
        this(context, null);
    }

    public CostomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = dp2px(20);
        starSpace = dp2px(6);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 6 dp at density 2.75 is
        // 16.5, and 17.0 truncates to 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMark(float mark) {
        this.mark = Math.max(0, Math.min(STARS, mark));
        invalidate();
    }

    /** Star size and the space between stars, in dp. */
    public void setRatingBarSize(int size, int space) {
        starSize = dp2px(size);
        starSpace = dp2px(space);
        // requestLayout is needed because the measured width and height depend on these sizes.
        requestLayout();
        invalidate();
    }

    /** Small stars, as in list rows. */
    public void setSmail(boolean small) {
        setRatingBarSize(small ? 12 : 20, small ? 3 : 6);
    }

    public void setCostomRatingClickListener(CostomRatingClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 20 px stars with 6 px spacing and no padding measure 5 * 20 + 4 * 6 = 124 by 20.
        int width = STARS * starSize + (STARS - 1) * starSpace + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            // Without a listener the view uses the default handling and does not claim touches for
            // rating.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            // Each star plus the gap after it makes one slot; e.g. with 20 px stars and 6 px gaps,
            // x = 60 gives 60 / 26 = 2, so the count is 3.
            int count = (int) (x / (starSize + starSpace)) + 1;
            // Taps in the padding or past the last star clamp to 1 or 5.
            count = Math.max(1, Math.min(STARS, count));
            setMark(count);
            listener.onClick(count);
        }
        // Returning true for every action, including ACTION_DOWN, is what keeps the later
        // ACTION_UP coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            buildStar(left, top);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(star, paint);
            // E.g. mark 3.5 gives fill 1 for stars 0 to 2, 0.5 for star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box paints only the filled fraction over
                // the grey star.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(COLOR_ON);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float r = starSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up at -90 degrees.
        for (int p = 0; p < 10; p++) {
            float radius = p % 2 == 0 ? r : r * 0.4f;
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
