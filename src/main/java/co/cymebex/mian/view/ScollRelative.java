/*
 * Lets a RelativeLayout be dragged sideways by touch and springs it back when the finger lifts,
 * reporting a long enough drag as a load-more or refresh request. onTouchEvent records the down
 * point and feeds down and accepted move events to a GestureDetector. Its GestureListener saves
 * the layout's home bounds on the first down. In onScroll it shifts the layout by half the
 * finger's horizontal travel, keeping that offset in xMove. On lift or a pointer change, animation
 * judges xMove, may call the OnRefreshListener, resets the offset and puts the view back at its
 * home bounds.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Summary: 可滑动的横向布局
 */
public class ScollRelative extends RelativeLayout {
    private static final String TAG = "FlexibleViewPager::::";
    GestureDetector mGestureDetector;

    public ScollRelative(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context,
                new GestureListener(this));
    }


    public ScollRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context,
                new GestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Point of the last ACTION_DOWN, used to judge the direction of each later move.
     */
    private float downX;
    private float downY;
    /**
     * isMoveLeft gates rightward finger motion and isMoveRight gates leftward motion. Both are
     * fixed here, so only leftward drags move the layout.
     */
    private boolean isMoveLeft = false;
    private boolean isMoveRight = true;
    float x = 0;

    /**
     * 响应触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mGestureDetector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:

                // A move in a refused direction returns false and never reaches the detector, so
                // onScroll only sees allowed drags.
                if ((downX - event.getX() < 0 && !isMoveLeft)
                        || (downX - event.getX() > 0 && !isMoveRight)) {
                    isR = false;
                    return false;
                }
                isR = true;
                return mGestureDetector.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            // A lift, or a second finger going down or up, ends the drag: the current offset is
            // judged and the layout snaps home.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                animation(xMove);
                break;
        }
        return super.onTouchEvent(event);
    }

    int xMove = 0;

    public void animation(final int positon) {

        if (listener != null) {
            // Example: a width of 1000 and SCALE 5 give a threshold of 200. xMove must pass 200,
            // about 400 px of leftward finger travel, to call onLoadMore; an offset below -200
            // calls onRefresh.
            if (positon > getWidth() / SCALE)
                listener.onLoadMore();
            else if (positon < -getWidth() / SCALE)
                listener.onRefresh();
        }
        x = 0;
        xMove = 0;
        // Runs a 200 ms translate from the current getX() to zero, while layout() below puts the
        // view back at its saved home bounds at once.
        TranslateAnimation translate = new TranslateAnimation(getX(), 0, 0, 0);
        translate.setDuration(200);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                xMove = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(translate);
        layout(normal.left, normal.top, normal.right, normal.bottom);
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        private ViewGroup viewGroup;

        public GestureListener(ViewGroup viewGroup) {
            super();
            this.viewGroup = viewGroup;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Log.e(TAG, "onDown+++++++++++");
            // The home bounds are taken only on the first down, so later moves of this layout by
            // its parent are not picked up.
            if (IS_FRIST) {
                IS_FRIST = false;
                normal.set(viewGroup.getLeft(), viewGroup.getTop(), viewGroup
                        .getRight(), viewGroup.getBottom());
            }
            // Returning true makes the detector keep tracking the gesture, so onScroll gets called
            // for later moves.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            Log.e(TAG, "onShowPress+++++++++++");

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.e(TAG, "onSingleTapUp+++++++++++");

            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if ((e1.getX() - e2.getX() < 0 && !isMoveLeft)
                    || (e1.getX() - e2.getX() > 0 && !isMoveRight)) {
                return false;
            }
            x = e1.getX();
            // Only mostly horizontal drags move the layout. The cast comes before the halving: a
            // 101.6 px leftward drag gives (int) 101.6 / 2 = 50.
            if ((Math.abs(e1.getX() - e2.getX())
                    - Math.abs(e1.getY() - e2.getY())) > 0) {
                xMove = (int) (x - e2.getX()) / 2;
                viewGroup.layout(normal.left - xMove, normal.top, normal.right - xMove,
                        normal.bottom);
                Log.e(TAG, "onScroll+++++++++++");
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.e(TAG, "onLongPress+++++++++++");
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Log.e(TAG, "onFling+++++++++++");
            return false;
        }

    }

    /**
     * Divisor of the width that sets the trigger distance for the refresh and load-more callbacks.
     */
    private int SCALE = 5;
    // 记录原始位置
    private Rect normal = new Rect();
    private boolean isR = false;
    private boolean IS_FRIST = true;


    private OnRefreshListener listener;

    /**
     * 刷新加载回调接口
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 刷新加载回调接口
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }
}
