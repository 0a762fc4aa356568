/*
 * Extends BaseModel with a UserFollow held in data; UserFollow itself is empty.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserFollowModel extends BaseModel {
    private UserFollow data;

    public UserFollow getData() {
        return data;
    }

    public void setData(UserFollow data) {
        this.data = data;
    }
}
