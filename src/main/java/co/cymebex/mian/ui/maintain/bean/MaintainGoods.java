/*
 * Model pairing a display name with a list of MaintainGoodsShopCar rows, on top of BaseModel, with
 * plain getters and setters.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import com.mireren.bean.MaintainGoodsShopCar;

import java.util.List;

public class MaintainGoods extends BaseModel {
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here.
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
