package co.cymebex.mian.bean;

import co.cymebex.mian.ui.insurance.bean.Insurance;
import co.cymebex.mian.ui.maintain.bean.Maintain;
import co.cymebex.mian.ui.shop.bean.CommodityItem;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The home page: ads, new car, activity goods, hot topics and the service entries.
 */
public class ZantuIndexModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String phone;
        private String weekly_magazine;
        private int pushnum;
        private NewcarBean newcar;
        private List<AdslistBean> adslist;
        private List<ActivityBean> activity;
        private List<HottopicBean> hottopic;
        private List<CommodityItem> commodity;
        private MaintenanceBookingBean maintenance_booking;
        private Illegal illegal;
        private Insurance insurance;
        private Maintain maintain;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeekly_magazine() {
            return weekly_magazine;
        }

        public void setWeekly_magazine(String weekly_magazine) {
            this.weekly_magazine = weekly_magazine;
        }

        public int getPushnum() {
            return pushnum;
        }

        public void setPushnum(int pushnum) {
            this.pushnum = pushnum;
        }

        public NewcarBean getNewcar() {
            return newcar;
        }

        public void setNewcar(NewcarBean newcar) {
            this.newcar = newcar;
        }

        public List<AdslistBean> getAdslist() {
            return adslist;
        }

        public void setAdslist(List<AdslistBean> adslist) {
            this.adslist = adslist;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public void setActivity(List<ActivityBean> activity) {
            this.activity = activity;
        }

        public List<HottopicBean> getHottopic() {
            return hottopic;
        }

        public void setHottopic(List<HottopicBean> hottopic) {
            this.hottopic = hottopic;
        }

        public List<CommodityItem> getCommodity() {
            return commodity;
        }

        public void setCommodity(List<CommodityItem> commodity) {
            this.commodity = commodity;
        }

        public MaintenanceBookingBean getMaintenance_booking() {
            return maintenance_booking;
        }

        public void setMaintenance_booking(MaintenanceBookingBean maintenance_booking) {
            this.maintenance_booking = maintenance_booking;
        }

        public Illegal getIllegal() {
            return illegal;
        }

        public void setIllegal(Illegal illegal) {
            this.illegal = illegal;
        }

        public Insurance getInsurance() {
            return insurance;
        }

        public void setInsurance(Insurance insurance) {
            this.insurance = insurance;
        }

        public Maintain getMaintain() {
            return maintain;
        }

        public void setMaintain(Maintain maintain) {
            this.maintain = maintain;
        }

        public static class AdslistBean {
            private String ads_name;
            private String ads_type;
            private String ads_url;
            private String media_url;
            private String ads_content;
            private String start_time;
            private String end_time;
            private String stay_time;
            private String is_useurl;
            private String brand_id;
            private String brand_name;
            private String url_type;
            private String cate_id;
            private String goods_images;
            private String goods_name;
            private String goods_price;
            private String topic_id;
            private String post_id;
            private String topic_name;
            private String topic_img;
            private String is_share;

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
        }

        public static class NewcarBean extends AdslistBean {
        }

        public static class ActivityBean {
            private String name;
            private String img;
            private String price;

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
        }

        public static class HottopicBean {
            private int id;
            private String name;
            private String img;
            private String summary;
            private String postnum;
            private String hotnum;
            private String isfollow;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getPostnum() {
                return postnum;
            }

            public void setPostnum(String postnum) {
                this.postnum = postnum;
            }

            public String getHotnum() {
                return hotnum;
            }

            public void setHotnum(String hotnum) {
                this.hotnum = hotnum;
            }

            public String getIsfollow() {
                return isfollow;
            }

            public void setIsfollow(String isfollow) {
                this.isfollow = isfollow;
            }
        }

        public static class MaintenanceBookingBean {
            private String img;
            private String width;
            private String height;
            private String url_type;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getUrl_type() {
                return url_type;
            }

            public void setUrl_type(String url_type) {
                this.url_type = url_type;
            }
        }
    }
}
