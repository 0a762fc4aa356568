package co.cymebex.mian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Sits in a layout that resizes with the soft keyboard. When its height shrinks by more than a
 * quarter of the screen the keyboard counts as shown (keyBoardVisable with the lost height); when
 * it grows back by that much, as hidden (keyBoardInvisable with the regained height).
 * keyBoardStatus reports every new layout box.
 */
public class SoftKeyBoardSatusView extends LinearLayout {

    public interface SoftkeyBoardListener {
        void keyBoardStatus(int l, int t, int r, int b);

        void keyBoardVisable(int height);

        void keyBoardInvisable(int height);
    }

    private SoftkeyBoardListener listener;

    public SoftKeyBoardSatusView(Context context) {
        this(context, null);
    }

    public SoftKeyBoardSatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldw == 0 || oldh == 0) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (oldh - h > threshold) {
            listener.keyBoardVisable(oldh - h);
        } else if (h - oldh > threshold) {
            listener.keyBoardInvisable(h - oldh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && listener != null) {
            listener.keyBoardStatus(l, t, r, b);
        }
    }
}
