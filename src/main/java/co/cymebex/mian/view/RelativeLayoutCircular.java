/*
 * A RelativeLayout that inflates a layout containing a CardView and adds it as its own child.
 * addViewChildView puts views inside that card, not directly into this layout.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import co.cymebex.R;

public class RelativeLayoutCircular  extends RelativeLayout {

    private Context context;

    private CardView ry_cardview;


    public RelativeLayoutCircular(Context context) {
        super(context);
        init(context);
    }

    public RelativeLayoutCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_relativelayoutcirular, null);
        ry_cardview = (CardView) view.findViewById(R.id.ry_cardview);
        addView(view);
    }
    public void addViewChildView(View view){
        // The card is found once in init, so this works straight after construction.
        ry_cardview.addView(view);
    }


}
