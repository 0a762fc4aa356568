/*
 * Scroll view built on PullableScrollView that passes its current vertical scroll offset to a
 * registered listener every time the scroll position changes.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;

import co.cymebex.mian.view.pulltorefresh.PullableScrollView;

/**
 * 可感应滑动距离的scrollview
 */
public class MyScrollView extends PullableScrollView {

	public OnScrollListener onScrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	/**
	 * Stores the listener in this class's own field and does not call the superclass version.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {

		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener!= null) {
			// t为当前滑动的距离
			onScrollListener.onScrollchanged(t);
		}
	}

	public interface OnScrollListener {

		public   void onScrollchanged(int t);

		public void onTouchUp();

		public void onTouchDown();

	}

	@Override
	public int computeVerticalScrollRange() {

		// Made public, where View declares it protected, so outside code can read the total
		// scrollable content height.
		return super.computeVerticalScrollRange();
	}


}
