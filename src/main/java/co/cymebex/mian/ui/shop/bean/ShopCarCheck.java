package co.cymebex.mian.ui.shop.bean;

/**
 * A checked cart goods, as it is sent to the server.
 */
public class ShopCarCheck {

    private String goodsid;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }
}
