/*
 * Extends the platform ScrollView only to pass on its vertical position: after the base class
 * handles a scroll change, the new top offset t goes to the listener, if one is set.
 */
package co.cymebex.mian.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import co.cymebex.mian.view.MyScrollView;

/**
 * A ScrollView that passes each new vertical offset to its scroll listener.
 */
public class PullableScrollView extends ScrollView {

    /**
     * There is a single listener, so setting another replaces it and null stops the reports.
     */
    private MyScrollView.OnScrollListener onScrollListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(MyScrollView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollchanged(t);
        }
    }
}
