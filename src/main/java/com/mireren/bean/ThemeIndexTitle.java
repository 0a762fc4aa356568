/*
 * OrmLite entity stored in tb_theme_index_title. Its generated id has no accessor; title and
 * content are plain text columns with a plain getter and setter each.
 */
package com.mireren.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The title and subtitle of one section of the home screen.
 */
@DatabaseTable(tableName = "tb_theme_index_title")
public class ThemeIndexTitle {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;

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
}
