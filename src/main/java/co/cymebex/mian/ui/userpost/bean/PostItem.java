/*
 * Shared row type for the post lists: the sent, top, track, collected, topic and recommended post
 * models, and both lists of UserNewPostListModel, each hold a List of PostItem. Every field is a
 * plain value with a direct getter and setter, and nothing is computed or checked. All fields
 * except img and bundle are strings, including counts and flags. img is a List of strings and
 * bundle is an android.os.Bundle.
 */
package co.cymebex.mian.ui.userpost.bean;

import android.os.Bundle;
import java.util.List;

/**
 * One post or question row of the community lists. status_view picks the row layout of the list adapters (0 to 6); hint and bundle are set by the screens for the tip and topic rows.
 */
public class PostItem {

    /**
     * id and postid are separate fields with no link between them, so setting one leaves the other
     * unchanged.
     */
    private String id;
    private String title;
    private String subhead;
    private String content;
    private String create_at;
    /**
     * Counts such as view_num, comment_num and hotnum are text, so sorting or adding them needs
     * parsing, and the caller must handle a null or non-numeric value.
     */
    private String view_num;
    private String comment_num;
    private String topicid;
    private String topic_title;
    private String type;
    private String user_img;
    private String user_nickname;
    private String user_level;
    private String user_level_img;
    /**
     * The list is stored as given, not copied; a null img means no list was set, which is not the
     * same as an empty list.
     */
    private List<String> img;
    private String video;
    private String timesize;
    /**
     * is_offset and is_attention are string flags, not booleans, so any test against them is a
     * string comparison.
     */
    private String is_offset;
    private String is_attention;
    /**
     * Because status_view is a String, matching it to a row layout needs string equality or
     * parsing; a null value equals no layout string, and Integer.parseInt throws on it.
     */
    private String status_view;
    private String hint;
    /**
     * The Bundle is kept by reference, so anything that changes it after setBundle also changes
     * what getBundle returns; it is the only Android type in the row.
     */
    private Bundle bundle;
    /**
     * postid, hotnum and topicname sit beside id, topicid and topic_title rather than replacing
     * them, so one row can carry both sets, and nothing keeps them in sync.
     */
    private String postid;
    private String hotnum;
    private String topicname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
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

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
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

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getStatus_view() {
        return status_view;
    }

    public void setStatus_view(String status_view) {
        this.status_view = status_view;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getHotnum() {
        return hotnum;
    }

    public void setHotnum(String hotnum) {
        this.hotnum = hotnum;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }
}
