package co.cymebex.mian.ui.userpost.bean;

/**
 * Counts of the user's community page: likes received and follows.
 */
public class MyPost {

    private String zan;
    private String follow;

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }
}
