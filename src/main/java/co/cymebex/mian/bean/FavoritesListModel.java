/*
 * Wraps a DataEntity holding one list of ListEntity rows, plus an int timestamp. Each row has an
 * int good_id and String goods_name, log_price, goods_image, integral and yunfei fields, and every
 * member is a plain getter or setter.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class FavoritesListModel extends BaseModel {

    private DataEntity data;
    /**
     * 32-bit int, so it holds values only up to 2147483647.
     */
    private int timestamp;


    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }


    public DataEntity getData() {
        return data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Non-static inner class, so it is created through an enclosing instance, e.g. model.new
     * DataEntity(), and a ListEntity likewise needs a DataEntity.
     */
    public class DataEntity {

        /**
         * Stored by reference; null until setList runs.
         */
        private List<ListEntity> list;

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public class ListEntity {
            private int good_id;
            private String goods_name;
            /**
             * log_price, integral and yunfei are Strings, so sums or comparisons need parsing
             * first.
             */
            private String log_price;
            private String goods_image;
            private String integral;
            private String yunfei;

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setLog_price(String log_price) {
                this.log_price = log_price;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setYunfei(String yunfei) {
                this.yunfei = yunfei;
            }

            public int getGood_id() {
                return good_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getLog_price() {
                return log_price;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getIntegral() {
                return integral;
            }

            public String getYunfei() {
                return yunfei;
            }
        }
    }
}
