/*
 * Keeps SwipeRefreshLayout from taking a gesture that is mostly sideways, so a horizontally
 * scrolling child such as a ViewPager keeps it. onInterceptTouchEvent marks a gesture as sideways
 * once its horizontal travel passes the touch slop and exceeds the vertical travel. It then
 * declines interception until the gesture ends, and leaves every other case to the normal refresh
 * logic.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Summary: 防止ViewPager内部的ListView页面滑动的时候,阻止SwipeRefreshLayout的下拉刷新动作
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    private final int mTouchSlop;
    /**
     * 是否正在横向拖动
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example with a slop of 16: a move of 20 across and 5 down marks the drag as
                // sideways, while 20 across and 30 down is left to the refresh layout.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
