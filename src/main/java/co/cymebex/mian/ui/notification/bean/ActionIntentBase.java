/*
 * A plain value holder with no logic, where every field is a String that reads null until set. The
 * url, postid, topicid, level_id and weekly_id fields also appear on
 * PushNoticeMessageListModel.ListBean, so a message's target can be carried into one of these by
 * copying field for field.
 */
package co.cymebex.mian.ui.notification.bean;

/**
 * Where a push or a message leads: action picks the screen, the other fields name what to open.
 */
public class ActionIntentBase {

    private String action;
    private String id;
    private String url;
    private String postid;
    private String topicid;
    private String level_id;
    private String weekly_id;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPostid() {
        return postid;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getWeekly_id() {
        return weekly_id;
    }

    public void setWeekly_id(String weekly_id) {
        this.weekly_id = weekly_id;
    }

    /**
     * Lists every field in declaration order with its value in single quotes. A null field prints
     * as null inside the quotes, as in id='null', so in logs a missing value and the literal text
     * null look the same.
     */
    @Override
    public String toString() {
        return "ActionIntentBase{action='" + action + "', id='" + id + "', url='" + url + "', postid='" + postid + "', topicid='" + topicid + "', level_id='" + level_id + "', weekly_id='" + weekly_id + "'}";
    }
}
