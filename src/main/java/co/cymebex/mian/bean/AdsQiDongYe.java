/*
 * Holds one ad record as a mutable bean. The outer BaseModel subclass carries a single DataEntity
 * in data, and DataEntity stores the ad's fields through plain setters and getters, with no checks
 * or conversion. Callers fill it field by field and read it back through getData() followed by the
 * entity getters.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AdsQiDongYe extends BaseModel {

    /**
     * Null until setData is called, so code that calls getData() must check for null before
     * reading any ad field.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class: each instance keeps a reference to an enclosing AdsQiDongYe, so
     * code outside this class must create one as outer.new DataEntity() rather than new
     * DataEntity().
     */
    public class DataEntity {
        private String goods_name;
        private String ads_url;
        /**
         * is_share, url_type and brand_id are int and read as 0 when never set, while every other
         * field is a String and reads as null. is_useurl is a String even though is_share beside
         * it is an int, so the two flags must be compared in different ways.
         */
        private int is_share;
        private String ads_type;
        private int url_type;
        /**
         * The price and the start and end times are kept as raw strings. Nothing here parses or
         * validates them, so any number or date handling happens in the caller.
         */
        private String goods_price;
        private String end_time;
        private String goods_images;
        private String brand_name;
        private String cate_id;
        private String media_url;
        private String is_useurl;
        private int brand_id;
        private String start_time;
        private String post_id;
        private String ads_name;
        private String ads_content;
        private String topic_name;
        private String topic_img;
        private String topic_id;
        private String stay_time;

        /**
         * Each setter stores its argument as given, including null or empty strings, and replaces
         * any earlier value.
         */
        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setAds_url(String ads_url) {
            this.ads_url = ads_url;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public void setAds_type(String ads_type) {
            this.ads_type = ads_type;
        }

        public void setUrl_type(int url_type) {
            this.url_type = url_type;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGoods_images(String goods_images) {
            this.goods_images = goods_images;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public void setMedia_url(String media_url) {
            this.media_url = media_url;
        }

        public void setIs_useurl(String is_useurl) {
            this.is_useurl = is_useurl;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setPost_id(String post_id) {
            this.post_id = post_id;
        }

        public void setAds_name(String ads_name) {
            this.ads_name = ads_name;
        }

        public void setAds_content(String ads_content) {
            this.ads_content = ads_content;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public void setTopic_img(String topic_img) {
            this.topic_img = topic_img;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setStay_time(String stay_time) {
            this.stay_time = stay_time;
        }

        /**
         * Getters return the stored value unchanged, so a field that was never set returns null
         * for a String or 0 for an int.
         */
        public String getGoods_name() {
            return goods_name;
        }

        public String getAds_url() {
            return ads_url;
        }

        public int getIs_share() {
            return is_share;
        }

        public String getAds_type() {
            return ads_type;
        }

        public int getUrl_type() {
            return url_type;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_images() {
            return goods_images;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getMedia_url() {
            return media_url;
        }

        public String getIs_useurl() {
            return is_useurl;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getAds_name() {
            return ads_name;
        }

        public String getAds_content() {
            return ads_content;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_img() {
            return topic_img;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getStay_time() {
            return stay_time;
        }
    }
}
