/*
 * Holds the cart goods of one store: the store id, name and type, two int flags and the list of
 * ShopCar entries. It only stores values. Nothing here updates isTrue when entries in goodslist
 * change, so a caller that checks or unchecks goods must set it as well.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.ShopCar;
import java.util.List;

/**
 * The cart goods of one store; isTrue 1 = all checked, isVisible 1 = shown.
 */
public class ShopCarList {

    private String id;
    private String storeName;
    private String storeType;
    /**
     * Ints default to 0, so a freshly made ShopCarList is neither all checked nor shown until
     * these are set to 1.
     */
    private int isTrue;
    private int isVisible;
    private List<ShopCar> goodslist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public int getIsTrue() {
        return isTrue;
    }

    public void setIsTrue(int isTrue) {
        this.isTrue = isTrue;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public List<ShopCar> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<ShopCar> goodslist) {
        this.goodslist = goodslist;
    }
}
