/*
 * Extends BaseModel with a UserPost held in data, which is null until set.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class UserPostModel extends BaseModel {
    private UserPost data;

    public UserPost getData() {
        return data;
    }

    public void setData(UserPost data) {
        this.data = data;
    }
}
