/*
 * Wraps one MyPost in data, which is null until setData runs.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class MypPostModel extends BaseModel {

    private MyPost data;

    public MyPost getData() {
        return data;
    }

    public void setData(MyPost data) {
        this.data = data;
    }
}
