package co.cymebex.mian.ui.cartype.bean;

/**
 * One row of the car type lists: a series or model with the group (sortLetters) it is shown under.
 */
public class ChooseCarTypeBean {

    private String bid;
    private String pserid;
    private String name;
    private String sortLetters;
    private String type;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPserid() {
        return pserid;
    }

    public void setPserid(String pserid) {
        this.pserid = pserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
