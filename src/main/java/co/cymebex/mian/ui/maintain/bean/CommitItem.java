/*
 * Holds one rating and review for a single item of a maintenance order, with all four values as
 * text, so score needs no conversion to send but must be parsed to compute with. itemid and
 * productId keep their differing case.
 */
package co.cymebex.mian.ui.maintain.bean;

/**
 * The comment on one item of a maintenance order, as it is sent.
 */
public class CommitItem {

    private String itemid;
    private String productId;
    private String score;
    private String content;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
