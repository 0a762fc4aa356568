/*
 * BaseModel subclass whose only addition is a data field of type LoginUserinfo, read and replaced
 * through plain accessors.
 */
package co.cymebex.mian.bean;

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
