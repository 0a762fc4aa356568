/*
 * Extends BaseModel with a UserResetPassword held in data. getData returns that same instance, or
 * null if it was never set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserResetPasswordModel extends BaseModel {
    private UserResetPassword data;

    public UserResetPassword getData() {
        return data;
    }

    public void setData(UserResetPassword data) {
        this.data = data;
    }
}
