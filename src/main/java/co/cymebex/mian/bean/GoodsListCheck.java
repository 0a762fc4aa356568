/*
 * Same shape as GoodsList, but its goodslist holds ShopCarCheck objects instead of ShopCar.
 */
package co.cymebex.mian.bean;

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
