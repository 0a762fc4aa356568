/*
 * Response model that adds a list of ChildMaintainDate entries, under data, to what BaseModel
 * holds.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class ChildMaintainOther extends BaseModel {
    private List<ChildMaintainDate>  data;

    public List<ChildMaintainDate> getData() {
        return data;
    }

    public void setData(List<ChildMaintainDate> data) {
        this.data = data;
    }
}
