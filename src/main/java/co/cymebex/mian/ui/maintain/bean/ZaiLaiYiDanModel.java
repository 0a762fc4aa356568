/*
 * Holds a reply whose data names one model by id and name and lists goods entries under it, each
 * with ids, a name, a price, a count and size and colour choices. The data holder and its entries
 * are Serializable, so the whole data, list included, can be passed as one Intent or Bundle extra,
 * provided the list object set on it is serializable. id and type are the only int fields; every
 * other value, price and count included, is a String.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reorder: the goods of an earlier maintenance order for the car model.
 */
public class ZaiLaiYiDanModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The list field is declared as the List interface, so serializing this holder works only when
     * the list instance set here is itself serializable, as an ArrayList is.
     */
    public static class DataBean implements Serializable {

        private String model_id;
        private String model_name;
        private List<ListBean> list;

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * Primitive ints default to 0 when never set, so 0 cannot be told apart from a missing
             * value, unlike the String fields, which stay null.
             */
            private int id;
            private int type;
            private String good_id;
            private String mid;
            private String goods_name;
            private String price;
            private String count;
            /**
             * Spelled sizeid and colorid here, while ServiceModel.GoodslistEntity uses sizeId and
             * colorId and keeps id and type as Strings, so copying an entry there means mapping
             * these fields and converting the ints by hand.
             */
            private String sizeid;
            private String size_name;
            private String colorid;
            private String color_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getSizeid() {
                return sizeid;
            }

            public void setSizeid(String sizeid) {
                this.sizeid = sizeid;
            }

            public String getSize_name() {
                return size_name;
            }

            public void setSize_name(String size_name) {
                this.size_name = size_name;
            }

            public String getColorid() {
                return colorid;
            }

            public void setColorid(String colorid) {
                this.colorid = colorid;
            }

            public String getColor_name() {
                return color_name;
            }

            public void setColor_name(String color_name) {
                this.color_name = color_name;
            }
        }
    }
}
