/*
 * Plain data holder for the letter-sorted brand list. Each field has a plain getter and setter,
 * and nothing is checked or derived here, so whoever builds the list must fill in sortLetters.
 */
package com.mireren.bean;

/**
 * One brand of the letter-sorted brand list.
 */
public class GroupMemberBean {

    private String pbid;
    private String name;
    private String img;
    /**
     * The first letter the list is grouped by.
     */
    private String sortLetters;

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
