/*
 * Extends BaseModel with a UserAnswer held in data, which is null until set.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class UserAnswerModel extends BaseModel {
    private UserAnswer data;

    public UserAnswer getData() {
        return data;
    }

    public void setData(UserAnswer data) {
        this.data = data;
    }
}
