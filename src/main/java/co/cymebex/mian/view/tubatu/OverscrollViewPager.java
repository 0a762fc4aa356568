/*
 * Wraps a WeeklyViewPager that it builds itself, and lets that pager be dragged sideways past its
 * first or last page. onInterceptTouchEvent watches each gesture and takes it over once the finger
 * has moved more than the touch slop in a direction the pager cannot go. onTouchEvent then shifts
 * the pager by half the finger's travel. On release or cancel it animates the pager back and calls
 * the listener. downX and overscrolling carry the gesture from one method to the other.
 */
package co.cymebex.mian.view.tubatu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a WeeklyViewPager. When the pager is on its first or last page and the user keeps pulling
 * past it, the pager follows the finger at half speed; on release it springs back and the
 * listener's onUp is called.
 */
public class OverscrollViewPager extends FrameLayout {

    private final WeeklyViewPager viewPager;
    private final int touchSlop;
    private OverscrollContaninerListener listener;
    private float downX, lastX;
    private boolean overscrolling;

    public OverscrollViewPager(Context context) {
        this(context, null);
    }

    public OverscrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is off here and on the pager so that neighbouring pages and the shifted pager
        // stay drawn outside their bounds.
        setClipChildren(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewPager = new WeeklyViewPager(context);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WeeklyViewPager getOverscrollView() {
        return viewPager;
    }

    public void setOverscrollContaninerListener(OverscrollContaninerListener listener) {
        this.listener = listener;
    }

    /**
     * A drag by dx overruns an end when dx < 0 (finger moving left) on the last page or dx > 0 on
     * the first; with no adapter or no pages it never does.
     */
    private boolean atEnd(float dx) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        boolean last = viewPager.getCurrentItem() == adapter.getCount() - 1;
        boolean first = viewPager.getCurrentItem() == 0;
        return (dx < 0 && last) || (dx > 0 && first);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                overscrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && atEnd(dx)) {
                    overscrolling = true;
                    lastX = ev.getX();
                    // Returning true takes the rest of the gesture from the pager, so later events
                    // come to onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!overscrolling && Math.abs(ev.getX() - downX) > touchSlop && atEnd(ev.getX() - downX)) {
                    overscrolling = true;
                }
                if (overscrolling) {
                    // The shift is measured from the down point, not the last move, so a 100 px
                    // drag moves the pager by 50 px.
                    viewPager.setTranslationX((ev.getX() - downX) / 2f);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscrolling) {
                    overscrolling = false;
                    // The listener is told only when an overscroll really took place, not on every
                    // release.
                    viewPager.animate().translationX(0).setDuration(200).start();
                    if (listener != null) {
                        listener.onUp();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
