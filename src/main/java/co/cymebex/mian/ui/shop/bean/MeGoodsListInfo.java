package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * A page of the goods shown on the me page, and the number of cars the user has bound.
 */
public class MeGoodsListInfo extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String car_sum;
        private List<CommodityItem> list;

        public String getCar_sum() {
            return car_sum;
        }

        public void setCar_sum(String car_sum) {
            this.car_sum = car_sum;
        }

        public List<CommodityItem> getList() {
            return list;
        }

        public void setList(List<CommodityItem> list) {
            this.list = list;
        }
    }
}
