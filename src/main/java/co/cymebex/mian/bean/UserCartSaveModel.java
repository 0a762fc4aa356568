/*
 * Extends BaseModel with a data field holding a UserCartSave, which has no fields.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserCartSaveModel extends BaseModel {
    private UserCartSave data;

    public UserCartSave getData() {
        return data;
    }

    public void setData(UserCartSave data) {
        this.data = data;
    }
}
