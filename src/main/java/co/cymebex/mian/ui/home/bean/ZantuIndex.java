/*
 * A row object that carries either one post's fields or one of several whole lists, with status
 * fixed at construction to mark the kind of row. Its post fields match
 * ZantuIndexTwoModel.DataBean.PostListBean field for field, so a post row can be filled by copying
 * each value across. The list fields hold ZantuIndexTwoModel nested types, plus two lists of
 * CommunityHomeNewsModel types. Nothing ties the fields that are set to status, and anything left
 * unset stays null or 0.
 */
package co.cymebex.mian.ui.home.bean;

import co.cymebex.mian.ui.userpost.bean.CommunityHomeNewsModel;
import java.util.List;

/**
 * One row of the home and community lists; status picks the row layout.
 */
public class ZantuIndex {

    /**
     * The constructor sets this, and setStatus can change it later; anything switching on it sees
     * the last value set.
     */
    private int status;
    /**
     * From here to is_offset the names and types match PostListBean: id, topicid and type are
     * ints, while the view and comment counts are Strings, so copying from a PostListBean needs no
     * conversion.
     */
    private int id;
    private String title;
    private String create_at;
    private String content;
    /**
     * The counts are text, so bumping one, for example "12" to 13 after a new comment, means
     * parsing it first and storing the result back as a String.
     */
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
     * setImg stores the given list itself, so a list shared with a PostListBean shows later
     * changes in both objects.
     */
    private List<String> img;
    private String timesize;
    private String is_offset;
    /**
     * Each of these seven lists backs one kind of non-post row; setters keep the caller's
     * reference, and getters return it unchanged, or null if never set.
     */
    private List<ZantuIndexTwoModel.DataBean.AdsListBean> adsListBeans;
    private List<ZantuIndexTwoModel.DataBean.ListBean> listBeans;
    private List<ZantuIndexTwoModel.DataBean.RedeemedCouponBean> redeemedCouponBeans;
    private List<ZantuIndexTwoModel.DataBean.ActivityListBean> activityListBeans;
    private List<ZantuIndexTwoModel.DataBean.HottopicBean> hottopicBeans;
    /**
     * These two use CommunityHomeNewsModel's nested types rather than ZantuIndexTwoModel's, so an
     * ads or hot-topic list from one response type cannot go into the other's field without
     * conversion.
     */
    private List<CommunityHomeNewsModel.DataBean.AdsListBean> communityAdsListBeans;
    private List<CommunityHomeNewsModel.DataBean.HottopicBean> communityHottopicBean;

    /**
     * This is the only constructor, so every row gets a status when built; all other fields start
     * at null or 0.
     */
    public ZantuIndex(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    /**
     * Returns null on any row whose setter was never called; for example, a row holding only post
     * fields returns null here.
     */
    public List<ZantuIndexTwoModel.DataBean.AdsListBean> getAdsListBeans() {
        return adsListBeans;
    }

    public void setAdsListBeans(List<ZantuIndexTwoModel.DataBean.AdsListBean> adsListBeans) {
        this.adsListBeans = adsListBeans;
    }

    public List<ZantuIndexTwoModel.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<ZantuIndexTwoModel.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public List<ZantuIndexTwoModel.DataBean.RedeemedCouponBean> getRedeemedCouponBeans() {
        return redeemedCouponBeans;
    }

    public void setRedeemedCouponBeans(List<ZantuIndexTwoModel.DataBean.RedeemedCouponBean> redeemedCouponBeans) {
        this.redeemedCouponBeans = redeemedCouponBeans;
    }

    public List<ZantuIndexTwoModel.DataBean.ActivityListBean> getActivityListBeans() {
        return activityListBeans;
    }

    public void setActivityListBeans(List<ZantuIndexTwoModel.DataBean.ActivityListBean> activityListBeans) {
        this.activityListBeans = activityListBeans;
    }

    public List<ZantuIndexTwoModel.DataBean.HottopicBean> getHottopicBeans() {
        return hottopicBeans;
    }

    public void setHottopicBeans(List<ZantuIndexTwoModel.DataBean.HottopicBean> hottopicBeans) {
        this.hottopicBeans = hottopicBeans;
    }

    /**
     * Also null unless set; a row filled from ZantuIndexTwoModel lists leaves both community lists
     * unset.
     */
    public List<CommunityHomeNewsModel.DataBean.AdsListBean> getCommunityAdsListBeans() {
        return communityAdsListBeans;
    }

    public void setCommunityAdsListBeans(List<CommunityHomeNewsModel.DataBean.AdsListBean> communityAdsListBeans) {
        this.communityAdsListBeans = communityAdsListBeans;
    }

    public List<CommunityHomeNewsModel.DataBean.HottopicBean> getCommunityHottopicBean() {
        return communityHottopicBean;
    }

    public void setCommunityHottopicBean(List<CommunityHomeNewsModel.DataBean.HottopicBean> communityHottopicBean) {
        this.communityHottopicBean = communityHottopicBean;
    }
}
