/*
 * Describes a list of ads as three layers: the BaseModel envelope, a data holder and a list of
 * entries. Every entry field is a String, so flags, times and prices arrive as text, and the
 * reader compares or parses them. Only the entry class is Serializable, so a single ad can travel
 * in an Intent extra or a Bundle, but the outer wrappers cannot.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Ads for one position; every entry carries the fields AdvertisingUtils.advIntent reads.
 */
public class FindAdsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * May be null if never set. A missing list and an empty one are separate cases for the
         * reader.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable with String fields only, so default Java serialization covers it. A field
         * of a non-serializable type would make writing it into an Intent or Bundle fail at run
         * time.
         */
        public static class ListBean implements Serializable {

            /**
             * Fields describing the ad itself. None is checked, so each may be null or empty.
             */
            private String ads_name;
            private String ads_type;
            private String ads_url;
            private String media_url;
            private String ads_content;
            /**
             * Start and end times stay text exactly as received; nothing here parses them or
             * checks that start comes before end.
             */
            private String start_time;
            private String end_time;
            /**
             * stay_time is text, so a reader that uses it as a number must parse it and handle a
             * value that is not a number.
             */
            private String stay_time;
            /**
             * is_useurl, url_type, is_share and mstatus are strings, so compare them with equals
             * against string constants, never with ==.
             */
            private String is_useurl;
            /**
             * Brand, category, goods and topic fields all sit on one class. Nothing enforces which
             * of them are set together, so a reader checks the one it needs.
             */
            private String brand_id;
            private String brand_name;
            private String url_type;
            private String cate_id;
            private String goods_images;
            private String goods_name;
            /**
             * goods_price stays a string, so "19.90" keeps its trailing zero, which a double would
             * drop when printed as 19.9.
             */
            private String goods_price;
            /**
             * Topic and post ids are strings too; equal ids must be compared with equals.
             */
            private String topic_id;
            private String post_id;
            private String topic_name;
            private String topic_img;
            private String is_share;
            private String mstatus;

            /**
             * Getters and setters only copy references; no trimming, defaults or null handling
             * happen here.
             */
            public String getAds_name() {
                return ads_name;
            }

            public void setAds_name(String ads_name) {
                this.ads_name = ads_name;
            }

            public String getAds_type() {
                return ads_type;
            }

            public void setAds_type(String ads_type) {
                this.ads_type = ads_type;
            }

            public String getAds_url() {
                return ads_url;
            }

            public void setAds_url(String ads_url) {
                this.ads_url = ads_url;
            }

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public String getAds_content() {
                return ads_content;
            }

            public void setAds_content(String ads_content) {
                this.ads_content = ads_content;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStay_time() {
                return stay_time;
            }

            public void setStay_time(String stay_time) {
                this.stay_time = stay_time;
            }

            public String getIs_useurl() {
                return is_useurl;
            }

            public void setIs_useurl(String is_useurl) {
                this.is_useurl = is_useurl;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getUrl_type() {
                return url_type;
            }

            public void setUrl_type(String url_type) {
                this.url_type = url_type;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }

            public String getGoods_images() {
                return goods_images;
            }

            public void setGoods_images(String goods_images) {
                this.goods_images = goods_images;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getPost_id() {
                return post_id;
            }

            public void setPost_id(String post_id) {
                this.post_id = post_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public String getTopic_img() {
                return topic_img;
            }

            public void setTopic_img(String topic_img) {
                this.topic_img = topic_img;
            }

            public String getIs_share() {
                return is_share;
            }

            public void setIs_share(String is_share) {
                this.is_share = is_share;
            }

            public String getMstatus() {
                return mstatus;
            }

            public void setMstatus(String mstatus) {
                this.mstatus = mstatus;
            }
        }
    }
}
