/*
 * BaseModel subclass whose only addition is a data field holding a RegisterUserInfo object.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class LoginOutModel extends BaseModel {

    private RegisterUserInfo data;

    public RegisterUserInfo getData() {
        return data;
    }

    public void setData(RegisterUserInfo data) {
        this.data = data;
    }
}
