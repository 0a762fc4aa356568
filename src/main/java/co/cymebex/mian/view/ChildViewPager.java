/*
 * A ViewPager whose parent-level touch interception follows a flag, off by default, so child views
 * get first claim on gestures.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	private boolean isSlide = false;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlide(boolean isSlide) {
		this.isSlide = isSlide;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// False passes events down to the children. Touches no child consumes still reach the
		// pager's own onTouchEvent.
		return isSlide;
	}

}
