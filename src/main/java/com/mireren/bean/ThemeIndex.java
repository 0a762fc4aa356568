/*
 * OrmLite entity stored in tb_theme_index, one row per tab. Apart from the generated id, each
 * column has a plain getter and setter with no checks. The colours stay as the text the server
 * sent and the icons are kept as int columns, so any parsing or lookup happens where the values
 * are used.
 */
package com.mireren.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One tab of the main screen: title, selected and unselected icon, and the text colours (hex
 * without '#') the server sends.
 */
@DatabaseTable(tableName = "tb_theme_index")
public class ThemeIndex {

    /**
     * The database fills this in on insert. The class has no getter or setter for it, so callers
     * cannot see the key.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    /**
     * focus and normal store the colour text as sent. '#' must be added before parsing, e.g.
     * "FF0000" becomes "#FF0000".
     */
    @DatabaseField
    private String focus;
    @DatabaseField
    private String normal;
    @DatabaseField
    private int tabSelectedIcon;
    @DatabaseField
    private int tabUnselectedIcon;
    @DatabaseField
    private int drawable;
    @DatabaseField
    private int color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    public void setTabSelectedIcon(int tabSelectedIcon) {
        this.tabSelectedIcon = tabSelectedIcon;
    }

    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }

    public void setTabUnselectedIcon(int tabUnselectedIcon) {
        this.tabUnselectedIcon = tabUnselectedIcon;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
