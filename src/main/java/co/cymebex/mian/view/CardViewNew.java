/*
 * A RelativeLayout that sets dialog_view_bg as its background from each of its three constructors.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import co.cymebex.R;

public class CardViewNew extends RelativeLayout {

    public CardViewNew(Context context) {
        super(context);
        init(context);
    }

    public CardViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * This runs after super has applied the XML attributes, so it replaces any android:background
     * set in layout XML.
     */
    private void init(Context context) {
        setBackgroundResource(R.drawable.dialog_view_bg);
    }
}
