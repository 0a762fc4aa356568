/*
 * Response model whose data block holds one car item wrapped in UserCartSave, beside BaseModel's
 * fields.
 */
package co.cymebex.mian.ui.car.bean;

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
