/*
 * Holds one list of ShopCar items in goodslist; the getter returns that list itself, which is null
 * until set.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.ShopCar;

import java.util.List;

public class GoodsList {
    private List<ShopCar> goodslist;


    public List<ShopCar> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopCar> goodslist) {
        this.goodslist = goodslist;
    }
}
