package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;
import com.mireren.bean.LoginUserinfo;

/**
 * Answer of the second register / reset-password step: the user that is now logged in.
 */
public class RegisterOrResetPasswordTwoModel extends BaseModel {

    private LoginUserinfo data;

    public LoginUserinfo getData() {
        return data;
    }

    public void setData(LoginUserinfo data) {
        this.data = data;
    }
}
