/*
 * Plain holder for one reply's fields, all strings, with a getter and setter for each field and no
 * logic; unlike the list models, it does not extend BaseModel.
 */
package co.cymebex.mian.ui.userpost.bean;

/**
 * One reply under a comment.
 */
public class PostCommitWriteBack {

    private String id;
    private String user_id;
    private String reply_user;
    /**
     * Kept as a string separate from reply_user, and either one can be null on its own when it is
     * not set.
     */
    private String by_reply_user;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReply_user() {
        return reply_user;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    public String getBy_reply_user() {
        return by_reply_user;
    }

    public void setBy_reply_user(String by_reply_user) {
        this.by_reply_user = by_reply_user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
