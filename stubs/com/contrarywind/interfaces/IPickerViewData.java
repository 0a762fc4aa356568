// Stand-in for Android-PickerView's wheel item interface IPickerViewData: an item that names its own text in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
