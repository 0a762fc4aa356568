/*
 * Extends BaseModel with a UserRecordData held in data, which is null until set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserRecordModel extends BaseModel {
    private UserRecordData data;

    public UserRecordData getData() {
        return data;
    }

    public void setData(UserRecordData data) {
        this.data = data;
    }
}
