/*
 * Holds one list of ShopCarCheck items in goodslist; the getter returns that list itself, which is
 * null until set.
 */
package co.cymebex.mian.ui.shop.bean;

import java.util.List;

public class GoodsListCheck {
    private List<ShopCarCheck> goodslist;


    public List<ShopCarCheck> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopCarCheck> goodslist) {
        this.goodslist = goodslist;
    }
}
