/*
 * Stores one question's title, image, topic name, topic id and content as a row in
 * tb_answer_save_input_text through ORMLite, with a database-generated id and a user id. Every
 * text field except userid goes through the DesUtils singleton in both directions: each setter
 * stores what encrypt returns, and each getter returns what decrypt gives back. The object and the
 * column therefore hold the stored form, while callers of the getters see plain text. ORMLite
 * reads and writes the fields directly, so rows loaded from the table become readable only through
 * the getters.
 */
package com.mireren.bean;

import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 提问时保存下来的临时数据
 */

@DatabaseTable(tableName = "tb_answer_save_input_text")
public class AnswerSaveInputText {

    /**
     * id标记
     */
    @DatabaseField(generatedId = true)
    public int id;
    /**
     * 唯一用户标识
     */
    @DatabaseField()
    private String userid;

    /**
     * 标题
     */
    @DatabaseField()
    private String title;

    /**
     * 图片
     */
    @DatabaseField()
    private String img;

    /**
     * 话题
     */
    @DatabaseField()
    private String topic_name;

    /**
     * 话题ID
     */
    @DatabaseField()
    private String topic_id;

    /**
     * 提问内容
     */
    @DatabaseField()
    private String content;

    /**
     * Unlike the other text fields, userid is stored and returned exactly as given, with no
     * encrypt or decrypt step.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        // The empty default is never returned: the try assigns the decrypted text, and the catch
        // assigns the stored value.
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(title);
        } catch (Exception e) {
            str = title;
        }
        return str;
    }

    /**
     * id stays 0 on a new object until ORMLite assigns the generated key on insert.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        try {
            // The parameter is overwritten with the encrypted text. If encrypt throws, the
            // parameter keeps the caller's plain value, and that value is stored after the log
            // call.
            title = DesUtils.getInstance().encrypt(title);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.title = title;
    }

    public String getImg() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(img);
        } catch (Exception e) {
            str = img;
        }
        return str;
    }

    public void setImg(String img) {
        try {
            img = DesUtils.getInstance().encrypt(img);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.img = img;
    }

    public String getTopic_name() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(topic_name);
        } catch (Exception e) {
            str = topic_name;
        }
        return str;
    }

    public void setTopic_name(String topic_name) {
        try {
            topic_name = DesUtils.getInstance().encrypt(topic_name);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.topic_name = topic_name;
    }

    public String getTopic_id() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(topic_id);
        } catch (Exception e) {
            str = topic_id;
        }
        return str;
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
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(content);
        } catch (Exception e) {
            str = content;
        }
        return str;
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
