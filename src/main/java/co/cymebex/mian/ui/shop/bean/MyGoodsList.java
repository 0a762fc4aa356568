package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Holds the same items as GoodListModel's list, and the list stays null until set.
 */
public class MyGoodsList extends BaseModel{

    private List<CommodityItem> list;

    public List<CommodityItem> getList() {
        return list;
    }

    public void setList(List<CommodityItem> list) {
        this.list = list;
    }
}
