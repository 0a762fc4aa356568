/*
 * Holds one home response as a single DataBean with seven lists, a gift list and three single
 * objects whose types live in other packages. Nested classes give the element types: AdsListBean
 * keeps every value as text, ActivityListBean reuses it unchanged, and PostListBean serves both
 * post_list and post_list_two. ZantuIndex refers to AdsListBean, ListBean, RedeemedCouponBean,
 * ActivityListBean and HottopicBean directly, so changing these nested classes also affects that
 * row class. Every field is null or 0 until set.
 */
package co.cymebex.mian.ui.home.bean;

import co.cymebex.mian.bean.Illegal;
import co.cymebex.mian.ui.insurance.bean.Insurance;
import co.cymebex.mian.ui.maintain.bean.Maintain;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The home page: banners, menus, coupons, activities, the reminders and two post lists.
 */
public class ZantuIndexTwoModel extends BaseModel {

    /**
     * Every reader reaches the lists through getData() first, so while this is null none of them
     * can be read.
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
         * Each list is a separate reference, and one that was never set stays null rather than
         * empty, so size() or a loop on it throws NullPointerException.
         */
        private List<AdsListBean> ads_list;
        private List<ListBean> list;
        private List<RedeemedCouponBean> redeemed_coupon;
        /**
         * ActivityListBean extends AdsListBean, so each element can be used wherever an
         * AdsListBean is expected; the list itself is not a List<AdsListBean>, since Java generics
         * are invariant, so a method taking List<AdsListBean> cannot accept it directly.
         */
        private List<ActivityListBean> activity_list;
        private List<HottopicBean> hottopic;
        /**
         * post_list and post_list_two share PostListBean, so the same row-building code can read
         * both lists.
         */
        private List<PostListBean> post_list;
        private List<PostListBean> post_list_two;
        /**
         * Uses UserGifNotice from this package, not a nested class, so changes to that class reach
         * this list.
         */
        private List<UserGifNotice> giftNotice;
        /**
         * illegal, insurance and maintain are single objects rather than lists, each null until
         * set.
         */
        private Illegal illegal;
        private Insurance insurance;
        private Maintain maintain;

        /**
         * Returns the stored list itself; sorting or clearing the result changes this DataBean as
         * well.
         */
        public List<AdsListBean> getAds_list() {
            return ads_list;
        }

        public void setAds_list(List<AdsListBean> ads_list) {
            this.ads_list = ads_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<RedeemedCouponBean> getRedeemed_coupon() {
            return redeemed_coupon;
        }

        public void setRedeemed_coupon(List<RedeemedCouponBean> redeemed_coupon) {
            this.redeemed_coupon = redeemed_coupon;
        }

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public void setActivity_list(List<ActivityListBean> activity_list) {
            this.activity_list = activity_list;
        }

        public List<HottopicBean> getHottopic() {
            return hottopic;
        }

        public void setHottopic(List<HottopicBean> hottopic) {
            this.hottopic = hottopic;
        }

        public List<PostListBean> getPost_list() {
            return post_list;
        }

        public void setPost_list(List<PostListBean> post_list) {
            this.post_list = post_list;
        }

        public List<PostListBean> getPost_list_two() {
            return post_list_two;
        }

        public void setPost_list_two(List<PostListBean> post_list_two) {
            this.post_list_two = post_list_two;
        }

        public List<UserGifNotice> getGiftNotice() {
            return giftNotice;
        }

        public void setGiftNotice(List<UserGifNotice> giftNotice) {
            this.giftNotice = giftNotice;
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

        /**
         * Every field in this class is a String, including ids, times and prices; turning
         * brand_id, cate_id, topic_id or post_id into a number needs parsing, and parsing an empty
         * string throws NumberFormatException.
         */
        public static class AdsListBean {

            private String ads_name;
            /**
             * ads_type, url_type, is_useurl and is_share are text codes; compare them as strings,
             * since "1" and the int 1 are not equal under equals.
             */
            private String ads_type;
            private String ads_url;
            private String media_url;
            private String ads_content;
            /**
             * The three time values are text too, so comparing start_time with end_time or using
             * stay_time as a delay needs parsing first; the class itself never checks their order.
             */
            private String start_time;
            private String end_time;
            private String stay_time;
            private String is_useurl;
            private String brand_id;
            /**
             * brand_id and brand_name are independent fields; setting one does not update the
             * other.
             */
            private String brand_name;
            private String url_type;
            private String cate_id;
            /**
             * goods_images is a single String, unlike the image lists in ListBean,
             * RedeemedCouponBean and PostListBean.
             */
            private String goods_images;
            private String goods_name;
            private String goods_price;
            /**
             * topic_id is a String here, while HottopicBean.id is an int, so matching an ad to a
             * hot topic needs a conversion, for example "7" to 7.
             */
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

            /**
             * Setters on this class also apply to ActivityListBean, which has no fields of its
             * own.
             */
            public void setIs_share(String is_share) {
                this.is_share = is_share;
            }
        }

        /** An activity entry has the same fields as an ad. */
        public static class ActivityListBean extends AdsListBean {
        }

        /**
         * Pairs a title and a url with two independent image lists; either list may be null while
         * the other is set.
         */
        public static class ListBean {

            private String title;
            private String url;
            /**
             * img and focus_img hold whatever list references their setters receive, so neither
             * depends on the other.
             */
            private List<String> img;
            private List<String> focus_img;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public List<String> getFocus_img() {
                return focus_img;
            }

            public void setFocus_img(List<String> focus_img) {
                this.focus_img = focus_img;
            }
        }

        /**
         * Four text fields and one image list; no field here is numeric.
         */
        public static class RedeemedCouponBean {

            private String title;
            private String content;
            private String channel;
            private String specification;
            /**
             * Stores the list reference given to setImg, so edits the caller makes afterwards also
             * show here.
             */
            private List<String> img;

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

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }

        /**
         * The only nested class here whose id is an int; it reads 0 until set.
         */
        public static class HottopicBean {

            private int id;
            private String name;
            private String img;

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
        }

        /**
         * Matches ZantuIndex's post fields one for one, apart from status; a field added here has
         * no place in ZantuIndex rows unless it is added there as well.
         */
        public static class PostListBean {

            /**
             * id, topicid and type are ints and read 0 until set, while view_num and comment_num
             * are Strings.
             */
            private int id;
            private String title;
            private String create_at;
            private String content;
            private String view_num;
            private String comment_num;
            private String subhead;
            private int topicid;
            private int type;
            private String user_nickname;
            private String user_img;
            private String user_level;
            private String user_level_img;
            private String topic_title;
            private String video;
            /**
             * A list of image strings; setImg keeps the caller's list, so a ZantuIndex filled from
             * this post can end up sharing the same list object.
             */
            private List<String> img;
            private String timesize;
            /**
             * is_offset is text and should be compared as a string, not as a boolean.
             */
            private String is_offset;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public String getSubhead() {
                return subhead;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public int getTopicid() {
                return topicid;
            }

            public void setTopicid(int topicid) {
                this.topicid = topicid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getUser_level() {
                return user_level;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public String getUser_level_img() {
                return user_level_img;
            }

            public void setUser_level_img(String user_level_img) {
                this.user_level_img = user_level_img;
            }

            public String getTopic_title() {
                return topic_title;
            }

            public void setTopic_title(String topic_title) {
                this.topic_title = topic_title;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<String> getImg() {
                return img;
            }

            /**
             * Stores the reference unchanged; passing null clears the images rather than leaving
             * the previous list.
             */
            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getTimesize() {
                return timesize;
            }

            public void setTimesize(String timesize) {
                this.timesize = timesize;
            }

            public String getIs_offset() {
                return is_offset;
            }

            public void setIs_offset(String is_offset) {
                this.is_offset = is_offset;
            }
        }
    }
}
