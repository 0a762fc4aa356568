package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Reuses GoodListModel's item type, and the list stays null until set.
 */
public class MyGoodsList extends BaseModel {
    private List<GoodListModel.DataBean.ListBean> list;

    public List<GoodListModel.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GoodListModel.DataBean.ListBean> list) {
        this.list = list;
    }
}
