/*
 * A ViewPager whose swiping can be switched off. While noScroll is true it neither intercepts nor
 * handles touches, so children still receive them. Page changes made from code are not blocked.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	
	private boolean noScroll = false;   //默认能加滑动
	
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
    
        // Returning false here leaves the gesture unhandled instead of moving pages.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(arg0);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
    
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(arg0);
    }
}
