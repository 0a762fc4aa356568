/*
 * Holds one project's name, price and description with a list of store entries, each store
 * carrying a nested ScoreBean. Only the store entry and its score implement Serializable; the
 * model and DataBean do not, so a single store can be passed on in serialized form while the whole
 * answer cannot. All values are text and read null until set.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * A car wash project and the stores that offer it.
 */
public class CarWashModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * price is text here, as is each store's price_low; comparing them needs parsing, since as
         * strings "9" sorts after "10".
         */
        private String price;
        private String describe;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, and its score field makes ScoreBean need the same: serializing an entry
         * whose score is a non-null object that is not Serializable would throw
         * NotSerializableException.
         */
        public static class ListBean implements Serializable {

            private String store_id;
            private String store_name;
            private String logo;
            private String address;
            /**
             * distance is text, so ordering stores by it needs parsing; string order would put
             * "12" before "3".
             */
            private String distance;
            private String price_low;
            /**
             * May be null; a null score serializes as null without touching ScoreBean at all.
             */
            private ScoreBean score;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getPrice_low() {
                return price_low;
            }

            public void setPrice_low(String price_low) {
                this.price_low = price_low;
            }

            public ScoreBean getScore() {
                return score;
            }

            public void setScore(ScoreBean score) {
                this.score = score;
            }

            /**
             * Must stay Serializable while ListBean holds it, and any field added here must be
             * Serializable as well.
             */
            public static class ScoreBean implements Serializable {

                private String ping;
                private String sign;

                public String getPing() {
                    return ping;
                }

                public void setPing(String ping) {
                    this.ping = ping;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }
            }
        }
    }
}
