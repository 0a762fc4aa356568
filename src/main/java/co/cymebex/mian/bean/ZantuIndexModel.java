/*
 * Maps the home page reply. BaseModel carries the envelope, and data collects every home section.
 * Some section types are defined here, and others are reused from the insurance, maintain and shop
 * packages and from the home feed model. Ads and the new car share one entry type, so the same
 * code can show both. Activity goods, hot topics and the booking banner each have their own small
 * type. Every section stays null until set, so a section missing from the reply reaches the page
 * as null.
 */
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
        /**
         * An int field, so it reads 0 rather than null when it was never set.
         */
        private int pushnum;
        /**
         * A single entry, unlike the lists that follow, yet it has the same shape as one ad entry.
         */
        private NewcarBean newcar;
        private List<AdslistBean> adslist;
        private List<ActivityBean> activity;
        private List<HottopicBean> hottopic;
        /**
         * Goods reuse the shop's CommodityItem, so any change to that class also changes how this
         * reply is read.
         */
        private List<CommodityItem> commodity;
        private MaintenanceBookingBean maintenance_booking;
        /**
         * Illegal has no import, so it resolves to a type in this package.
         */
        private Illegal illegal;
        /**
         * Insurance and Maintain are imported from their own feature packages.
         */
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

        // the same ad entry as the home feed's (ui/home/bean/ZantuIndexTwoModel)
        public static class AdslistBean extends co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel.DataBean.AdsListBean {
        }

        /**
         * Adds nothing to AdslistBean, so a new-car entry has exactly the fields of an ad entry
         * and fits wherever an AdslistBean is expected.
         */
        public static class NewcarBean extends AdslistBean {
        }

        /**
         * price is text and is shown as received. Doing arithmetic with it needs parsing first.
         */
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

        /**
         * Has the fields of the community page's followed-topic item plus isfollow. Here id is an
         * int, not a String, so the two types are not interchangeable.
         */
        public static class HottopicBean {
            private int id;
            private String name;
            private String img;
            private String summary;
            private String postnum;
            private String hotnum;
            /**
             * A String flag. The values it can take are not defined here.
             */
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
            /**
             * width and height are Strings, so sizing the banner from them needs parsing, and a
             * missing one stays null.
             */
            private String width;
            private String height;
            /**
             * No values for url_type are defined here; it is stored as given.
             */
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
