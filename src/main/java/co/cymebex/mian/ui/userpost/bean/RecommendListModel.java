/*
 * Holds recommended goods as a DataBean with a list of ListBean rows, each giving a good's id,
 * image, name and price as strings; unlike the post models, its rows are not PostItem.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Recommended goods.
 */
public class RecommendListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list.
         */
        public static class ListBean {

            /**
             * The key is good_id while the other fields use the goods_ prefix; the getters and
             * setters keep these names exactly.
             */
            private String good_id;
            private String goods_image;
            private String goods_name;
            /**
             * The price is text, so any formatting or arithmetic must parse it, and a null value
             * must be handled before that.
             */
            private String log_price;

            public String getGood_id() {
                return good_id;
            }

            public void setGood_id(String good_id) {
                this.good_id = good_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getLog_price() {
                return log_price;
            }

            public void setLog_price(String log_price) {
                this.log_price = log_price;
            }
        }
    }
}
