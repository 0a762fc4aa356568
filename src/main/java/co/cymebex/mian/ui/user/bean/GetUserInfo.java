/*
 * Wraps one LoginUserinfo payload in a BaseModel subclass through a data field with a plain getter
 * and setter.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;

public class GetUserInfo extends BaseModel {

    private LoginUserinfo data;

    public LoginUserinfo getData() {
        return data;
    }

    public void setData(LoginUserinfo data) {
        this.data = data;
    }
}
