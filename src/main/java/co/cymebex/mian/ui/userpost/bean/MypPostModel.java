/*
 * BaseModel subclass wrapping one MyPost object as its data payload, with plain getter and setter.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

/**
 * 我的帖子
 */
public class MypPostModel extends BaseModel {

    private MyPost data;

    public MyPost getData() {
        return data;
    }

    public void setData(MyPost data) {
        this.data = data;
    }

}
