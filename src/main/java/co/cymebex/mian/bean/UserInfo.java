/*
 * Maps a login name and password to the tb_user table through ORMLite. Both are encrypted by
 * DesUtils when set and decrypted when read.
 */
package co.cymebex.mian.bean;

import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_user")
public class UserInfo implements Serializable {
    /**
     * The primary key holds the encrypted form written by setUsername, so id lookups must pass the
     * encrypted value. Direct access to this public field also sees the encrypted form.
     */
    @DatabaseField(id = true, canBeNull = false)
    public String username;
    @DatabaseField
    public String pw;

    /**
     * If decrypt throws, the stored value is returned as is, so a value that was stored
     * unencrypted still reads back unchanged.
     */
    public String getUsername() {
        String s = username;
        try {
            s = DesUtils.getInstance().decrypt(username);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * If encrypt throws, an error is logged and the plain value is stored instead.
     */
    public void setUsername(String username) {
        try {
            username = DesUtils.getInstance().encrypt(username);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.username = username;
    }

    public String getPw() {
        String s = pw;
        try {
            s = DesUtils.getInstance().decrypt(pw);
        } catch (Exception e) {
        }
        return s;
    }

    public void setPw(String pw) {
        try {
            pw = DesUtils.getInstance().encrypt(pw);
        } catch (Exception e) {
            L.e("加密失败！");
        }
        this.pw = pw;
    }

    /**
     * Prints the raw fields, which hold the encrypted forms, not the getter results.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "username='" + username + '\'' +
                ", pw='" + pw + '\'' +
                '}';
    }
}
