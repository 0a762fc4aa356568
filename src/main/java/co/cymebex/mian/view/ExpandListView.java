/*
 * ListView that swallows move events and drops the press state when a touch ends over a different
 * row than it began on. ACTION_DOWN stores its row in mPosition, which up and cancel then compare
 * against the row under the finger.
 */
package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 不自行滚动的ListView，抬起位置与按下位置不同时取消按压状态
 */
public class ExpandListView extends ListView {

    private int mPosition;

    public ExpandListView(Context context) {
        super(context);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        switch (ev.getActionMasked() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                mPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // For example, down on row 2 and up on row 4 clears the press and consumes the
                // event, so neither row gets a click. Lifting off every row gives
                // INVALID_POSITION, which also differs from a stored row.
                if (position != mPosition) {
                    setPressed(false);
                    invalidate();
                    return true;
                } else {
                    return super.dispatchTouchEvent(ev);
                }

            // Because super is never called, child views never see these moves either.
            case MotionEvent.ACTION_MOVE:
                // 吞掉移动事件，列表自身不滚动
                return true;
            default:

                return super.dispatchTouchEvent(ev);
        }
    }
}
