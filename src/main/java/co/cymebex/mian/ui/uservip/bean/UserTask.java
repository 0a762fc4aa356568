/*
 * A flat bean for one task entry: fourteen text fields, each with a plain getter and setter and no
 * logic between them. It does not extend BaseModel, so it has none of that class's members, such
 * as the error code and message the activities read.
 */
package co.cymebex.mian.ui.uservip.bean;

/**
 * A task as the task list answers it.
 */
public class UserTask {

    private String id;
    private String utid;
    private String title;
    private String type;
    private String status;
    /**
     * num and user_num are both text; comparing them as strings would put "10" before "9", so
     * parse both first.
     */
    private String num;
    private String user_num;
    /**
     * growth_value and integral are text too; a null means the setter was never called.
     */
    private String growth_value;
    private String integral;
    private String buttons_name;
    /**
     * The four share_ fields are set and read independently, so any of them may be null while the
     * others are set.
     */
    private String share_url;
    private String share_title;
    private String share_content;
    private String share_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUtid() {
        return utid;
    }

    public void setUtid(String utid) {
        this.utid = utid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getGrowth_value() {
        return growth_value;
    }

    public void setGrowth_value(String growth_value) {
        this.growth_value = growth_value;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getButtons_name() {
        return buttons_name;
    }

    public void setButtons_name(String buttons_name) {
        this.buttons_name = buttons_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}
