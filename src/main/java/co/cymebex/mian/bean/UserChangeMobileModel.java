/*
 * Pairs BaseModel with a data field holding a UserChangeMobile, which declares no fields of its
 * own.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UserChangeMobileModel extends BaseModel {
    private UserChangeMobile data;

    public UserChangeMobile getData() {
        return data;
    }

    public void setData(UserChangeMobile data) {
        this.data = data;
    }
}
