/*
 * ViewPager for banners placed inside scrolling containers. When a touch starts it reads its
 * current parent and asks it not to intercept the gesture, so the pager keeps horizontal swipes.
 * It lifts that request when the gesture is cancelled.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class BannerViewPager extends ViewPager {
    private ViewGroup parent;

    public BannerViewPager(Context context) {
        super(context);
        parent= (ViewGroup) getParent();
    }
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        parent= (ViewGroup) getParent();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 构造时尚未添加到父布局，需在触摸时获取父布局
        if (getParent() instanceof ViewGroup) {
            parent = (ViewGroup) getParent();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null){
                    // A ViewGroup passes requestDisallowInterceptTouchEvent on up its ancestor
                    // chain, so outer scroll containers also stop intercepting this gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (parent != null){
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
