package com.mireren.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The welcome picture: once shown it fades in while growing slightly, and then tells the
 * listener that the animation has ended.
 */
public class StartPic extends AppCompatImageView {

    private static final long DURATION = 1500;

    private final AnimatorSet animator = new AnimatorSet();
    private boolean started;

    public StartPic(Context context) {
        this(context, null);
    }

    public StartPic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        animator.playTogether(ObjectAnimator.ofFloat(this, "alpha", 0.3f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.05f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.05f));
        animator.setDuration(DURATION);
    }

    public void setStartPicImage(int resId) {
        setImageResource(resId);
    }

    public void setAnimationListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!started) {
            started = true;
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the screen early stops the animation without reporting an end.
        animator.removeAllListeners();
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
