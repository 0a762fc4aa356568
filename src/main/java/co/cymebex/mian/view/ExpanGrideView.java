/*
 * GridView that reports the height of all its rows instead of scrolling, for use inside a
 * scrolling parent.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpanGrideView extends GridView {

    public ExpanGrideView(Context context) {
        super(context);
    }

    public ExpanGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpanGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting right by two keeps the size inside the bits left free by the mode bits. AT_MOST
        // lets the grid grow to fit every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
