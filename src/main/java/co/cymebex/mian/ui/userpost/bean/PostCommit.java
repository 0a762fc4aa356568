/*
 * Describes one comment on a post, together with its nested write_back replies, as a mutable bean
 * of getter and setter pairs. It implements Serializable, so an instance and its write_back list
 * can go through Java serialization, such as Intent extras, as long as every list element is
 * serializable too. PostDetailsModel.DataEntity holds a list of these, and AddCommentModel wraps a
 * single one. No method checks or derives anything; each accessor reads or writes one field.
 */
package co.cymebex.mian.ui.userpost.bean;

import java.io.Serializable;
import java.util.List;

public class PostCommit implements Serializable {

    private String user_level_img;
    private String user_id;
    /**
     * The like count is kept as a String, so callers must parse it before doing arithmetic; a null
     * or non-numeric value fails when parsed.
     */
    private String dianzan_num; //点赞数
    private String userimg;
    /**
     * is_comment, is_user and is_expert are ints, not booleans, and nothing here limits them to 0
     * or 1, so compare against the exact values the caller expects.
     */
    private int is_comment;
    private int user_level;
    /**
     * This is a String count like dianzan_num and needs the same parsing care.
     */
    private String dianzan_down_num; //点差
    private String create_at;
    /**
     * floor is a String, so sorting comments by it as text puts "10" before "9".
     */
    private String floor;
    private int is_user;
    private String content;
    private int is_expert;
    private int cid;
    private String username;
    /**
     * The field is named IsMe, but its accessors are isMe and setMe, so bean introspection sees
     * the property as "me".
     */
    private boolean IsMe;
    /**
     * This is the only field with an explicit initial value; a new PostCommit reports isNone() as
     * false until setNone is called.
     */
    private boolean none=false;
    private String comment_img;
    /**
     * Replies under this comment; the field stays null until setWrite_back is called, so check for
     * null before iterating.
     */
    private List<PostCommitWriteBack> write_back;

    public String getUser_level_img() {
        return user_level_img;
    }

    public void setUser_level_img(String user_level_img) {
        this.user_level_img = user_level_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDianzan_num() {
        return dianzan_num;
    }

    public void setDianzan_num(String dianzan_num) {
        this.dianzan_num = dianzan_num;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getDianzan_down_num() {
        return dianzan_down_num;
    }

    public void setDianzan_down_num(String dianzan_down_num) {
        this.dianzan_down_num = dianzan_down_num;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isMe() {
        return IsMe;
    }

    public void setMe(boolean me) {
        IsMe = me;
    }

    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }

    public String getComment_img() {
        return comment_img;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object.
     */
    public List<PostCommitWriteBack> getWrite_back() {
        return write_back;
    }

    public void setWrite_back(List<PostCommitWriteBack> write_back) {
        this.write_back = write_back;
    }

    /**
     * Prints every field except user_level_img and user_id; write_back is printed through each
     * reply's own toString.
     */
    @Override
    public String toString() {
        return "PostCommit{" +
                "dianzan_num='" + dianzan_num + '\'' +
                ", userimg='" + userimg + '\'' +
                ", is_comment=" + is_comment +
                ", user_level=" + user_level +
                ", dianzan_down_num='" + dianzan_down_num + '\'' +
                ", create_at='" + create_at + '\'' +
                ", floor='" + floor + '\'' +
                ", is_user=" + is_user +
                ", content='" + content + '\'' +
                ", is_expert=" + is_expert +
                ", cid=" + cid +
                ", username='" + username + '\'' +
                ", IsMe=" + IsMe +
                ", none=" + none +
                ", comment_img='" + comment_img + '\'' +
                ", write_back=" + write_back +
                '}';
    }
}
