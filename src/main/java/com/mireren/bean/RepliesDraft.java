package com.mireren.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An unsent reply, one per circle, post and user: the key is made of the three ids, so saving a
 * second draft for the same post replaces the first.
 */
@DatabaseTable(tableName = "tb_replies_draft")
public class RepliesDraft {

    @DatabaseField(id = true)
    private String draftid;
    @DatabaseField
    private String cid;
    @DatabaseField
    private String pid;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String content;
    @DatabaseField
    private String image;

    public void setCid(String cid) {
        this.cid = cid;
        updateKey();
    }

    public void setPid(String pid) {
        this.pid = pid;
        updateKey();
    }

    public void setUserid(String userid) {
        this.userid = userid;
        updateKey();
    }

    private void updateKey() {
        draftid = cid + "_" + pid + "_" + userid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "RepliesDraft{cid='" + cid + "', pid='" + pid + "', userid='" + userid
                + "', content='" + content + "', image='" + image + "'}";
    }
}
