/*
 * ScrollView that gives up mostly horizontal drags to its children and reports its vertical scroll
 * offset to an optional listener. Movement is summed from each down event, and onScrollChanged
 * forwards the new y.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyListenerScrollView extends ScrollView {

    public MyListenerScrollView(Context context) {
        super(context);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private boolean mBoolean;
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    return false;
                }
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }


    public OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Only the new vertical offset reaches the listener, and nothing happens when none is set.
        if (onScrollListener != null) {

            onScrollListener.onScrollchanged(y);

        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public interface OnScrollListener {
        public void onTouchDown();

        public void onTouchUp();

        public void onScrollchanged(int y);

    }
}
