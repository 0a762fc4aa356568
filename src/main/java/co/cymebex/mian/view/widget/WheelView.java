package co.cymebex.mian.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import co.cymebex.mian.view.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel (non-cyclic) that reports every change of its current item to its changing
 * listeners, also when the item is set from code.
 */
public class WheelView extends co.cymebex.mian.view.wheel.WheelView {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ArrayWheelAdapter<String> adapter) {
        setAdapter(adapter);
        if (adapter.getTextColor() != 0) {
            setItemTextColor(adapter.getTextColor());
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem();
    }

    public void setCurrentItem(int index) {
        selectItem(index);
    }

    /**
     * The wheel's background, as a drawable or color resource id.
     */
    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    @Override
    protected void onItemChanged(int oldItem, int newItem) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
    }
}
