/*
 * OrmLite entity stored in tb_theme, one row per menu entry. OrmLite names columns after the
 * fields, so focus_img keeps its underscore in the table. Each field except the generated id has a
 * plain getter and setter.
 */
package com.mireren.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One entry of the home menu sent by the server: title, icons, text colours (hex without '#')
 * and the address it opens.
 */
@DatabaseTable(tableName = "tb_theme")
public class ThemeItem {

    /**
     * Set by the database on insert and never exposed by this class.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String img;
    @DatabaseField
    private String focus_img;
    /**
     * normal and focus hold colour text without '#'. Prefix it before parsing, e.g. "333333"
     * becomes "#333333".
     */
    @DatabaseField
    private String normal;
    @DatabaseField
    private String focus;
    @DatabaseField
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFocus_img() {
        return focus_img;
    }

    public void setFocus_img(String focus_img) {
        this.focus_img = focus_img;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
