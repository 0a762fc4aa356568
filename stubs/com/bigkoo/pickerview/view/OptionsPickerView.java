// Stand-in for Android-PickerView 4.x's view.OptionsPickerView: one column, or two linked columns, of items to choose from (an IPickerViewData item shows its own text, any other its toString()).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    /** options2Items.get(i) is the second column shown while item i is chosen in the first. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(options.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = newWheel(texts(items1), 0);
        row.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1));
        wheel2 = null;
        if (items2 != null) {
            wheel2 = newWheel(texts(column2(0)), 0);
            row.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(wheel2, texts(column2(newVal)), 0);
                }
            });
        }
        return row;
    }

    @Override
    protected void returnSelection(View submit) {
        if (items1.isEmpty() || options.optionsSelectListener == null) {
            return;
        }
        int option1 = wheel1.getValue();
        int option2 = 0;
        if (wheel2 != null) {
            if (column2(option1).isEmpty()) {
                return;
            }
            option2 = wheel2.getValue();
        }
        options.optionsSelectListener.onOptionsSelect(option1, option2, 0, submit);
    }

    private List<T> column2(int option1) {
        if (items2 == null || option1 >= items2.size() || items2.get(option1) == null) {
            return Collections.emptyList();
        }
        return items2.get(option1);
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
