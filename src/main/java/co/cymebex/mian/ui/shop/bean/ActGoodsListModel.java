/*
 * Carries an activity's commodity items as one list behind a plain getter and setter.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * The goods of an activity.
 */
public class ActGoodsListModel extends BaseModel {

    /**
     * Null until setList assigns it.
     */
    private List<CommodityItem> list;

    public List<CommodityItem> getList() {
        return list;
    }

    public void setList(List<CommodityItem> list) {
        this.list = list;
    }
}
