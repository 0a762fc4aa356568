/*
 * Wraps a page of goods. Its data holds a list whose elements are CommodityItem, not the nested
 * ListBean. ListBean carries the same name, image, price and jifen text as CommodityItem, but it
 * has no id and it implements Serializable.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * A page of goods; ListBean is the goods summary handed to the details page.
 */
public class GoodListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The element type is CommodityItem, so each entry carries an id that ListBean has no
         * field for.
         */
        private List<CommodityItem> list;

        public List<CommodityItem> getList() {
            return list;
        }

        public void setList(List<CommodityItem> list) {
            this.list = list;
        }

        /**
         * It has only String fields, so Java serialization needs nothing beyond the marker
         * interface.
         */
        public static class ListBean implements Serializable {

            private String name;
            private String img;
            private String price;
            private String jifen;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getJifen() {
                return jifen;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }
        }
    }
}
