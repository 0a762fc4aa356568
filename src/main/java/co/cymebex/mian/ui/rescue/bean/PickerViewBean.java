package co.cymebex.mian.ui.rescue.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One choice of the rescue time picker: its index and the text the picker shows.
 */
public class PickerViewBean implements IPickerViewData {

    private int id;
    private String name;

    public PickerViewBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
