/*
 * A BaseModel subclass carrying one UploadUserPIcData in data, which stays null until setData is
 * called.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class UploadUserPIcModel extends BaseModel{

    private UploadUserPIcData data;

    public UploadUserPIcData getData() {
        return data;
    }

    public void setData(UploadUserPIcData data) {
        this.data = data;
    }
}
