/*
 * Plain holder, not a BaseModel, for one list of ShopCar objects named goodslist.
 */
package co.cymebex.mian.bean;

import java.util.List;

public class GoodsList  {

    private List<ShopCar> goodslist;

    public List<ShopCar> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopCar> goodslist) {
        this.goodslist = goodslist;
    }
}
