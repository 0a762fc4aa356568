/*
 * BaseModel subclass pairing a name String with a list of MaintainGoodsShopCar rows; both are
 * plain fields with getters and setters and no logic.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class MaintainGoods extends BaseModel {

    /**
     * The list is stored by reference, not copied.
     */
    private List<MaintainGoodsShopCar> maintainGoodsShopCars;

    private String name;

    public List<MaintainGoodsShopCar> getMaintainGoodsShopCars() {
        return maintainGoodsShopCars;
    }

    public void setMaintainGoodsShopCars(List<MaintainGoodsShopCar> maintainGoodsShopCars) {
        this.maintainGoodsShopCars = maintainGoodsShopCars;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
