/*
 * Keeps text fields with a userid as rows of tb_post_save_input_text, keyed by a generated integer
 * id. Four fields (subhead, topic_name, topic_id and content) go through DesUtils encrypt in their
 * setters and decrypt in their getters, while img, title and userid are stored as given. ORMLite
 * reads the fields directly, so those four columns hold the output of encrypt.
 */
package com.mireren.bean;

import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_post_save_input_text")
public class PostSaveInputText {
    /**
     * ORMLite fills this in on insert because of generatedId; a new object holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String img;
    @DatabaseField
    private String title;
    @DatabaseField
    private String subhead;
    @DatabaseField
    private String topic_name;
    @DatabaseField
    private String topic_id;
    @DatabaseField
    private String content;

    @DatabaseField
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Decrypts on each read; if anything throws, the stored text is returned as is.
     */
    public String getSubhead() {
        String no;
        try {
            no = DesUtils.getInstance().decrypt(subhead);
        } catch (Exception e) {
            no = subhead;
        }
        return no;
    }

    /**
     * If encrypt throws, L.e is called with a message, the exception is dropped and the plain
     * argument is stored. The column may therefore hold both encrypted and plain values.
     */
    public void setSubhead(String subhead) {
        try {
            subhead = DesUtils.getInstance().encrypt(subhead);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.subhead = subhead;
    }

    public String getTopic_name() {
        String no;
        try {
            no = DesUtils.getInstance().decrypt(topic_name);
        } catch (Exception e) {
            no = topic_name;
        }
        return no;
    }

    /**
     * Same encrypt-then-store rule as setSubhead, including storing the plain value when encrypt
     * throws.
     */
    public void setTopic_name(String topic_name) {
        try {
            topic_name = DesUtils.getInstance().encrypt(topic_name);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.topic_name = topic_name;
    }

    public String getTopic_id() {
        String no;
        try {
            no = DesUtils.getInstance().decrypt(topic_id);
        } catch (Exception e) {
            no = topic_id;
        }
        return no;
    }

    public void setTopic_id(String topic_id) {
        try {
            topic_id = DesUtils.getInstance().encrypt(topic_id);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.topic_id = topic_id;
    }

    public String getContent() {
        String no;
        try {
            no = DesUtils.getInstance().decrypt(content);
        } catch (Exception e) {
            no = content;
        }
        return no;
    }

    public void setContent(String content) {
        try {
            content = DesUtils.getInstance().encrypt(content);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.content = content;
    }

}
