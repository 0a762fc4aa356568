/*
 * A BaseModel subclass whose data holds one UserCode, which stays null until setData is called.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserCodeModel extends BaseModel {

    private UserCode data;

    public UserCode getData() {
        return data;
    }

    public void setData(UserCode data) {
        this.data = data;
    }
}
