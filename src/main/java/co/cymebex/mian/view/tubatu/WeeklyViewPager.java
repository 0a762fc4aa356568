package co.cymebex.mian.view.tubatu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of weekly covers inside an OverscrollViewPager; like ClipViewPager, a tap on a
 * neighbouring cover turns to it.
 */
public class WeeklyViewPager extends ClipViewPager {

    public WeeklyViewPager(Context context) {
        super(context);
    }

    public WeeklyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
