/*
 * A flat holder for one question row: ids, text, a view count and author details, all strings with
 * plain accessors.
 */
package co.cymebex.mian.bean;

/**
 * A question of the question list.
 */
public class FindAnswerList {
    private String id;
    private String title;
    private String content;
    /**
     * view_num is a string, so a reader that sorts by it or adds to it must parse it first;
     * Integer.parseInt throws on text that is not a number.
     */
    private String view_num;
    private String username;
    private String userimg;
    /**
     * create_at is stored as received and not parsed here.
     */
    private String create_at;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
