/*
 * Holds the maintenance-page response as a tree of nested beans: data carries a banner list, a
 * list of service classes and a list of package entries. Each package entry can carry gifts, goods
 * and a price tree that narrows from size group to size value to colour group to colour value.
 * Each of the lowest two levels carries its own goods id and price. Every type nested below
 * DataBean implements Serializable, and all their list element types do too, so those objects can
 * go through Java serialization whole, provided the List implementations themselves are
 * serializable.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The maintenance page: banners, service classes and the packages and goods of each class.
 */
public class MaintainListModel extends BaseModel {

    /**
     * Null until setData runs, so callers reach the three sections through getData() only after a
     * null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean does not implement Serializable, unlike every type nested inside it. Writing a
     * DataBean itself with ObjectOutputStream throws NotSerializableException, while its entries
     * can be written one by one.
     */
    public static class DataBean {

        /**
         * Nothing in this class links an mclass entry to entries in list. Both types carry a
         * maintain_id field, but any matching between them happens outside these beans.
         */
        private List<CarouselBean> carousel;
        private List<MclassBean> mclass;
        /**
         * Holds ListBeanXX, the package type. ListBeanX and ListBean are different types further
         * down the price tree, so keep the suffixes straight when editing.
         */
        private List<ListBeanXX> list;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<MclassBean> getMclass() {
            return mclass;
        }

        public void setMclass(List<MclassBean> mclass) {
            this.mclass = mclass;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared here or on the other Serializable types, so the JVM
         * derives one from the class shape. Adding, removing or retyping a member makes earlier
         * serialized instances fail to read with InvalidClassException.
         */
        public static class CarouselBean implements Serializable {

            /**
             * Every field here is a String, including the times, ids, price and the is_ flags.
             * Dates, numbers and yes/no values must be parsed by the caller, and each may be null.
             */
            private String ads_name;
            private String ads_type;
            private String ads_url;
            private String media_url;
            private String ads_content;
            /**
             * start_time, end_time and stay_time are kept as given, so any ordering or range rule
             * between them must live in the caller.
             */
            private String start_time;
            private String end_time;
            private String stay_time;
            /**
             * is_useurl and url_type are text, not a boolean or an enum. Compare them with equals,
             * since == on two equal strings from different sources can be false.
             */
            private String is_useurl;
            private String brand_id;
            private String brand_name;
            private String url_type;
            private String cate_id;
            /**
             * goods_images is a single String, not a list, unlike the imglist of the
             * product-detail bean.
             */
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

        /**
         * One service class. maintain_id is an int that defaults to 0, so an unset id reads as 0.
         */
        public static class MclassBean implements Serializable {

            private int maintain_id;
            private String maintain_name;
            /**
             * seleted is a plain flag that starts false. Nothing here keeps only one class
             * selected at a time, so a caller switching the selection must clear the old flag
             * itself.
             */
            private boolean seleted;
            /**
             * Holds package entries of the same ListBeanXX type as DataBean.list. setmListBean
             * stores the list reference as given, so later additions to that list also change this
             * bean.
             */
            private List<ListBeanXX> mListBean;

            public int getMaintain_id() {
                return maintain_id;
            }

            public void setMaintain_id(int maintain_id) {
                this.maintain_id = maintain_id;
            }

            public String getMaintain_name() {
                return maintain_name;
            }

            public void setMaintain_name(String maintain_name) {
                this.maintain_name = maintain_name;
            }

            public boolean isSeleted() {
                return seleted;
            }

            public void setSeleted(boolean seleted) {
                this.seleted = seleted;
            }

            /**
             * The accessor names keep the field's leading m, giving getmListBean and setmListBean.
             * Renaming the field and accessors out of step changes the bean property name.
             */
            public List<ListBeanXX> getmListBean() {
                return mListBean;
            }

            public void setmListBean(List<ListBeanXX> mListBean) {
                this.mListBean = mListBean;
            }
        }

        /**
         * One package entry. It mixes int ids and flags (maintain_id, maintain_class, type,
         * good_id, goods_common_id, is_maintain_gift), which default to 0, with String fields and
         * lists, which default to null.
         */
        public static class ListBeanXX implements Serializable {

            private int maintain_id;
            private String maintain_name;
            private int maintain_class;
            private int type;
            private int good_id;
            private int goods_common_id;
            private String goods_name;
            private String img;
            private String describe;
            private String content;
            /**
             * The three prices are text. To compute a saving, parse both values first: "150.00"
             * and "120.00" give 30.00. Guard against null or non-numeric values before parsing.
             */
            private String total_price;
            private String total_original_price;
            private String work_price;
            private int is_maintain_gift;
            /**
             * count, bought, sale_month and good_comment are Strings, unlike the int fields above,
             * so numeric use needs parsing.
             */
            private String count;
            private String bought;
            private String sale_month;
            private String good_comment;
            private String guige;
            /**
             * status is read through getStatus rather than isStatus, while open uses isOpen. Both
             * default to false.
             */
            private boolean status;
            private boolean open;
            /**
             * Reuses the CarouselBean type of the page banners, so a package entry can hold its
             * own banner list.
             */
            private List<CarouselBean> carouselBeans;
            /**
             * gift, goods and pricelist start null, so callers iterating them must check for null
             * as well as for an empty list.
             */
            private List<GiftBean> gift;
            private List<GoodsBean> goods;
            private List<PricelistBean> pricelist;

            public int getMaintain_id() {
                return maintain_id;
            }

            public void setMaintain_id(int maintain_id) {
                this.maintain_id = maintain_id;
            }

            public String getMaintain_name() {
                return maintain_name;
            }

            public void setMaintain_name(String maintain_name) {
                this.maintain_name = maintain_name;
            }

            public int getMaintain_class() {
                return maintain_class;
            }

            public void setMaintain_class(int maintain_class) {
                this.maintain_class = maintain_class;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public int getGoods_common_id() {
                return goods_common_id;
            }

            public void setGoods_common_id(int goods_common_id) {
                this.goods_common_id = goods_common_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getTotal_original_price() {
                return total_original_price;
            }

            public void setTotal_original_price(String total_original_price) {
                this.total_original_price = total_original_price;
            }

            public String getWork_price() {
                return work_price;
            }

            public void setWork_price(String work_price) {
                this.work_price = work_price;
            }

            public int getIs_maintain_gift() {
                return is_maintain_gift;
            }

            public void setIs_maintain_gift(int is_maintain_gift) {
                this.is_maintain_gift = is_maintain_gift;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getBought() {
                return bought;
            }

            public void setBought(String bought) {
                this.bought = bought;
            }

            public String getSale_month() {
                return sale_month;
            }

            public void setSale_month(String sale_month) {
                this.sale_month = sale_month;
            }

            public String getGood_comment() {
                return good_comment;
            }

            public void setGood_comment(String good_comment) {
                this.good_comment = good_comment;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public boolean getStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public List<CarouselBean> getCarouselBeans() {
                return carouselBeans;
            }

            public void setCarouselBeans(List<CarouselBean> carouselBeans) {
                this.carouselBeans = carouselBeans;
            }

            public List<GiftBean> getGift() {
                return gift;
            }

            public void setGift(List<GiftBean> gift) {
                this.gift = gift;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public List<PricelistBean> getPricelist() {
                return pricelist;
            }

            public void setPricelist(List<PricelistBean> pricelist) {
                this.pricelist = pricelist;
            }

            /**
             * One gift line. gift_num is text, not an int, so a quantity needs parsing.
             */
            public static class GiftBean implements Serializable {

                private String gift_name;
                private String gift_num;

                public String getGift_name() {
                    return gift_name;
                }

                public void setGift_name(String gift_name) {
                    this.gift_name = gift_name;
                }

                public String getGift_num() {
                    return gift_num;
                }

                public void setGift_num(String gift_num) {
                    this.gift_num = gift_num;
                }
            }

            /**
             * goods_id here is a String, while the goods_id in ListBeanX and ListBean below is an
             * int. Matching them needs Integer.parseInt on this side or String.valueOf on the
             * other.
             */
            public static class GoodsBean implements Serializable {

                private String goods_id;
                private String goods_name;
                private String goods_price;
                private String original_price;
                private String img;
                /**
                 * num is text, so quantity arithmetic needs parsing first.
                 */
                private String num;
                private String describe;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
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

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }
            }

            /**
             * Top of the price tree: one size group whose list holds its size values. Each size
             * value holds colour groups, and each colour group holds colour values.
             */
            public static class PricelistBean implements Serializable {

                private int size_id;
                private String size_name;
                /**
                 * Holds ListBeanX entries, not ListBeanXX packages or the innermost ListBean.
                 */
                private List<ListBeanX> list;

                public int getSize_id() {
                    return size_id;
                }

                public void setSize_id(int size_id) {
                    this.size_id = size_id;
                }

                public String getSize_name() {
                    return size_name;
                }

                public void setSize_name(String size_name) {
                    this.size_name = size_name;
                }

                public List<ListBeanX> getList() {
                    return list;
                }

                public void setList(List<ListBeanX> list) {
                    this.list = list;
                }

                /**
                 * A size value with its own goods_id and price and the colour groups under it.
                 * Nothing here ties its price to the prices of the colour values beneath it.
                 */
                public static class ListBeanX implements Serializable {

                    private int goods_id;
                    private String price;
                    private int size_value_id;
                    private String size_value_name;
                    /**
                     * color_list starts null, so check it before walking the colour level.
                     */
                    private List<ColorListBean> color_list;

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(int goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public int getSize_value_id() {
                        return size_value_id;
                    }

                    public void setSize_value_id(int size_value_id) {
                        this.size_value_id = size_value_id;
                    }

                    public String getSize_value_name() {
                        return size_value_name;
                    }

                    public void setSize_value_name(String size_value_name) {
                        this.size_value_name = size_value_name;
                    }

                    public List<ColorListBean> getColor_list() {
                        return color_list;
                    }

                    public void setColor_list(List<ColorListBean> color_list) {
                        this.color_list = color_list;
                    }

                    /**
                     * One colour group. Its list holds the innermost ListBean values.
                     */
                    public static class ColorListBean implements Serializable {

                        private int color_id;
                        private String color_name;
                        private List<ListBean> list;

                        public int getColor_id() {
                            return color_id;
                        }

                        public void setColor_id(int color_id) {
                            this.color_id = color_id;
                        }

                        public String getColor_name() {
                            return color_name;
                        }

                        public void setColor_name(String color_name) {
                            this.color_name = color_name;
                        }

                        public List<ListBean> getList() {
                            return list;
                        }

                        public void setList(List<ListBean> list) {
                            this.list = list;
                        }

                        /**
                         * Innermost level: a colour value with an int goods_id that is 0 when
                         * unset. This ListBean is a different class from GetStorelistByMidModel's
                         * ListBean despite the shared simple name, so code using both must refer
                         * to at least one by its nested path.
                         */
                        public static class ListBean implements Serializable {

                            private int goods_id;
                            /**
                             * price is text. To compare "99.00" with "129.00", parse both to
                             * numbers first, because string comparison ranks "99.00" above
                             * "129.00".
                             */
                            private String price;
                            private int color_value_id;
                            private String color_value_name;

                            public int getGoods_id() {
                                return goods_id;
                            }

                            public void setGoods_id(int goods_id) {
                                this.goods_id = goods_id;
                            }

                            public String getPrice() {
                                return price;
                            }

                            public void setPrice(String price) {
                                this.price = price;
                            }

                            public int getColor_value_id() {
                                return color_value_id;
                            }

                            public void setColor_value_id(int color_value_id) {
                                this.color_value_id = color_value_id;
                            }

                            public String getColor_value_name() {
                                return color_value_name;
                            }

                            public void setColor_value_name(String color_value_name) {
                                this.color_value_name = color_value_name;
                            }
                        }
                    }
                }
            }
        }
    }
}
