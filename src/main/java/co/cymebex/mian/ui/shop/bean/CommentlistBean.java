/*
 * Holds one comment: the writer's name, an int flag isanon and the text. It is a plain holder with
 * no logic, so a field that was never set stays null, or 0 for the int.
 */
package co.cymebex.mian.ui.shop.bean;

/**
 * A comment on a goods.
 */
public class CommentlistBean {

    private String username;
    private int isanon;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsanon() {
        return isanon;
    }

    public void setIsanon(int isanon) {
        this.isanon = isanon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
