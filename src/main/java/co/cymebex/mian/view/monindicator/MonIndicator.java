/*
 * An endless 900 ms animator, started on attach and cancelled on detach, moves phase from 0 to 1.
 * Each frame, onDraw spreads one dot per color evenly across the width and scales each dot by a
 * sine of its own shifted phase.
 */
package co.cymebex.mian.view.monindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A row of dots that pulse one after another while the view is attached (a waiting indicator).
 * setColors takes one color resource id per dot.
 */
public class MonIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};
    private float phase;
    private ValueAnimator animator;

    public MonIndicator(Context context) {
        this(context, null);
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colorResIds) {
        // Resource ids are resolved once here, so onDraw uses ready color ints; the array length
        // also sets the dot count and, at the next measure, the wanted width.
        colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: three colors at density 2 give dot 20, so the wanted size is 20 × 3 × 2 = 120
        // by 40 pixels.
        int dot = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * Math.max(1, colors.length) * 2, widthMeasureSpec),
                resolveSize(dot * 2, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = colors.length;
        if (count == 0) {
            return;
        }
        float slot = getWidth() / (float) count;
        // The radius is at most 0.4 of a slot, so neighbouring dots never touch.
        float maxRadius = Math.min(slot, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < count; i++) {
            // Each dot peaks a third of a cycle after the one before it.
            float local = (phase - i / (float) count + 1f) % 1f;
            // The scale runs from 0.5 at local 0 up to 1 at local 0.5.
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * local));
            paint.setColor(colors[i]);
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
