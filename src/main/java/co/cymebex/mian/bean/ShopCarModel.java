/*
 * Extends BaseModel with a single ShopCarData held in data, which stays null until set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class ShopCarModel extends BaseModel {
    private ShopCarData data;

    public ShopCarData getData() {
        return data;
    }

    public void setData(ShopCarData data) {
        this.data = data;
    }
}
