/*
 * ImageView that can be placed by a point: setMPointF copies the PointF's x and y into the view's
 * X and Y position.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    /**
     * 类挂载坐标
     *
     * @param mPointF
     */
    public void setMPointF(PointF mPointF) {
        setX(mPointF.x);
        setY(mPointF.y);
    }
}
