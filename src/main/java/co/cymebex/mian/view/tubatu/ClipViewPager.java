package co.cymebex.mian.view.tubatu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager narrower than its parent, whose neighbouring pages show beside it (the parent has
 * clipChildren off and hands its touches on through dispatchTouchEvent). A tap, rather than a
 * swipe, on a neighbouring page turns to that page.
 */
public class ClipViewPager extends ViewPager {

    private float downX, downY;
    private final int touchSlop;

    public ClipViewPager(Context context) {
        this(context, null);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                        && getAdapter() != null && getWidth() > 0) {
                    // Pages are laid out one page width plus margin apart from position 0.
                    int position = (int) Math.floor((ev.getX() + getScrollX()) / (float) (getWidth() + getPageMargin()));
                    if (position >= 0 && position < getAdapter().getCount() && position != getCurrentItem()) {
                        setCurrentItem(position);
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
