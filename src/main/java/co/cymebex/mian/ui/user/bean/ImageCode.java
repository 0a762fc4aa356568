/*
 * Holds one ImageCodeInfo payload in a data field on top of what BaseModel declares.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

public class ImageCode  extends BaseModel{

    private ImageCodeInfo data;

    public ImageCodeInfo getData() {
        return data;
    }

    public void setData(ImageCodeInfo data) {
        this.data = data;
    }
}
