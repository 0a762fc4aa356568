/*
 * Holds the sell car page data: a customer string, a list of ListBean items (each with title,
 * content, image and icon), and three car lists. ShougoulistBean defines the car fields: name,
 * price, mileage, accident flag and images. JishoulistBean and PaimailistBean extend it without
 * adding anything, so all three lists carry the same shape under distinct types. Each list sits in
 * its own field and is null when never set.
 */
package co.cymebex.mian.ui.usedcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The sell car page: the ways to sell and the cars sold each way.
 */
public class SellInfo extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * customer is a single string alongside the lists. Nothing in this class links it to any
         * list entry.
         */
        private String customer;
        /**
         * Holds ListBean items, not cars; the car rows are in the three lists that follow.
         */
        private List<ListBean> list;
        private List<ShougoulistBean> shougoulist;
        private List<JishoulistBean> jishoulist;
        private List<PaimailistBean> paimailist;

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ShougoulistBean> getShougoulist() {
            return shougoulist;
        }

        public void setShougoulist(List<ShougoulistBean> shougoulist) {
            this.shougoulist = shougoulist;
        }

        public List<JishoulistBean> getJishoulist() {
            return jishoulist;
        }

        public void setJishoulist(List<JishoulistBean> jishoulist) {
            this.jishoulist = jishoulist;
        }

        public List<PaimailistBean> getPaimailist() {
            return paimailist;
        }

        public void setPaimailist(List<PaimailistBean> paimailist) {
            this.paimailist = paimailist;
        }

        /**
         * Four strings: title, content, img and icon. Any that are not set stay null.
         */
        public static class ListBean {

            private String title;
            private String content;
            private String img;
            private String icon;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Defines every car field the three car lists share, so a change here reaches both
         * subclasses too.
         */
        public static class ShougoulistBean {

            private String carname;
            private String price;
            /**
             * mileage and price are text, so sorting by them needs parsing first; compared as
             * strings, "9" sorts after "10".
             */
            private String mileage;
            /**
             * is_accident is a String flag, so test it with equals rather than as a boolean.
             */
            private String is_accident;
            /**
             * Holds plain strings and is null, not empty, when never set.
             */
            private List<String> images;

            public String getCarname() {
                return carname;
            }

            public void setCarname(String carname) {
                this.carname = carname;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getIs_accident() {
                return is_accident;
            }

            public void setIs_accident(String is_accident) {
                this.is_accident = is_accident;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * Adds no members, so it has exactly the ShougoulistBean fields, and an instance can be
         * passed wherever a ShougoulistBean is expected.
         */
        public static class JishoulistBean extends ShougoulistBean {
        }

        /**
         * Also adds no members. A List<PaimailistBean> is not a List<ShougoulistBean>, so code
         * that takes the base list type needs a wildcard such as List<? extends ShougoulistBean>.
         */
        public static class PaimailistBean extends ShougoulistBean {
        }
    }
}
