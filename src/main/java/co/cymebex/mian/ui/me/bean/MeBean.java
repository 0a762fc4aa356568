/*
 * Response model for the me page. Its data holds is_log, two car lists in different shapes, two
 * lists of menu entries and a share list. Each nested class is a plain holder with one getter and
 * setter per field and no logic, so every object field stays null until set and is_log stays 0.
 * MeData carries the DataBean to the row delegates, where ShareAdvAdapter reads sharelist.
 */
package co.cymebex.mian.ui.me.bean;

import co.cymebex.mian.ui.car.bean.UserCar;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The me page: login state, the user's car, the service menus and what is shared.
 */
public class MeBean extends BaseModel {

    /**
     * Null until set, so callers that reach through getData must handle a response without data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so an absent value reads as 0.
         */
        private int is_log;
        private List<CarinfoBean> carinfo;
        /**
         * Entries reuse UserCar.DataBean.ListBean instead of a type declared here, so changes to
         * that class change this list too.
         */
        private List<UserCar.DataBean.ListBean> userCartInfo;
        /**
         * First menu list; entries carry a title, a list of image strings, a url and is_news.
         */
        private List<ZantuUserCenterHomeOneBean> zantu_user_center_home_one;
        /**
         * Second menu list; its entries add couponnumber to the fields of the first.
         */
        private List<ZantuUserCenterHomeTwoBean> zantu_user_center_home_two;
        /**
         * ShareAdvAdapter hides its row when this is null or empty and otherwise shows only the
         * first entry's title and img.
         */
        private List<SharelistBean> sharelist;

        public int getIs_log() {
            return is_log;
        }

        public void setIs_log(int is_log) {
            this.is_log = is_log;
        }

        public List<CarinfoBean> getCarinfo() {
            return carinfo;
        }

        public void setCarinfo(List<CarinfoBean> carinfo) {
            this.carinfo = carinfo;
        }

        public List<UserCar.DataBean.ListBean> getUserCartInfo() {
            return userCartInfo;
        }

        public void setUserCartInfo(List<UserCar.DataBean.ListBean> userCartInfo) {
            this.userCartInfo = userCartInfo;
        }

        public List<ZantuUserCenterHomeOneBean> getZantu_user_center_home_one() {
            return zantu_user_center_home_one;
        }

        public void setZantu_user_center_home_one(List<ZantuUserCenterHomeOneBean> zantu_user_center_home_one) {
            this.zantu_user_center_home_one = zantu_user_center_home_one;
        }

        public List<ZantuUserCenterHomeTwoBean> getZantu_user_center_home_two() {
            return zantu_user_center_home_two;
        }

        public void setZantu_user_center_home_two(List<ZantuUserCenterHomeTwoBean> zantu_user_center_home_two) {
            this.zantu_user_center_home_two = zantu_user_center_home_two;
        }

        public List<SharelistBean> getSharelist() {
            return sharelist;
        }

        public void setSharelist(List<SharelistBean> sharelist) {
            this.sharelist = sharelist;
        }

        /**
         * A car whose plate is held in three parts, prefix, letter and plate_number, alongside
         * brand, style and model, all as strings.
         */
        public static class CarinfoBean {

            private String prefix;
            private String letter;
            private String plate_number;
            private String brand;
            private String style;
            private String model;

            public String getPrefix() {
                return prefix;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }
        }

        public static class ZantuUserCenterHomeOneBean {

            private String title;
            /**
             * A list of strings here, unlike the single img string of SharelistBean.
             */
            private List<String> img;
            private String url;
            /**
             * Held as a string rather than a boolean or number.
             */
            private String is_news;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIs_news() {
                return is_news;
            }

            public void setIs_news(String is_news) {
                this.is_news = is_news;
            }
        }

        /**
         * Same fields as ZantuUserCenterHomeOneBean plus couponnumber; the two classes share no
         * supertype, so code that handles both must treat them separately.
         */
        public static class ZantuUserCenterHomeTwoBean {

            private String title;
            private List<String> img;
            private String url;
            private String is_news;
            /**
             * Held as a string like the other fields of this class.
             */
            private String couponnumber;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIs_news() {
                return is_news;
            }

            public void setIs_news(String is_news) {
                this.is_news = is_news;
            }

            public String getCouponnumber() {
                return couponnumber;
            }

            public void setCouponnumber(String couponnumber) {
                this.couponnumber = couponnumber;
            }
        }

        /**
         * Same four fields as ShareDate.DataBean, in a separate class.
         */
        public static class SharelistBean {

            private String title;
            private String content;
            private String img;
            /**
             * Link of the share; ShareAdvAdapter reads only title and img of this class.
             */
            private String share_url;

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

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }
    }
}
