/*
 * Holds a user's profile as one ORMLite row in tb_user_info, keyed by userid, and can be passed
 * around as a Serializable object. Seventeen of its twenty fields go through the DesUtils
 * singleton. Setters store the encrypt result and getters return the decrypt result; on an
 * exception, the setter stores the plain argument and the getter returns the stored text.
 * nickname, user_level and is_bind are kept exactly as given. ORMLite and Java serialization both
 * read the fields directly, so the table and any serialized copy hold the stored forms, and only
 * the getters turn them back into readable text.
 */
package com.mireren.bean;

import android.text.TextUtils;

import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite maps the class to tb_user_info, and userid is the only id field, so each stored userid
 * value names at most one row.
 */
@DatabaseTable(tableName = "tb_user_info")
public class LoginUserinfo implements Serializable {


    /**
     * 唯一用户id
     */
    @DatabaseField(canBeNull = false, id = true)
    private String userid;

    /**
     * 添加时间
     */
    @DatabaseField()
    private String adddate;

    /**
     * 用户真实姓名
     */
    @DatabaseField()
    private String realname;

    /**
     * 用户头像
     */
    @DatabaseField()
    private String userpic;


    /**
     * 用户登陆标识
     */
    @DatabaseField()
    private String token;

    /**
     * 用户注册手机号
     */
    @DatabaseField()
    private String phone;

    /**
     * 是否认证
     */
    @DatabaseField()
    private String auth;

    /**
     * 手机是否安全验证
     */
    @DatabaseField()
    private String is_security;


    /**
     * 绑定是否绑定第三方
     */
    @DatabaseField()
    private String is_bind;
    /**
     * qq绑定
     */
    @DatabaseField()
    private String qq;
    /**
     * 微博绑定
     */
    @DatabaseField()
    private String weibo;
    /**
     * 微信绑定
     */
    @DatabaseField()
    private String weixin;

    /**
     * '是否设置支付密码'
     */
    @DatabaseField()
    private String is_paypwd;

    /**
     * '是否设置登录密码'
     */
    @DatabaseField()
    private String is_pwd;

    /**
     * username, mobile, sex and birthday carry no Javadoc but follow the same encrypt-on-set,
     * decrypt-on-get path as the documented fields.
     */
    @DatabaseField()
    private String username;
    /**
     * 等级
     */
    @DatabaseField()
    private String user_level;

    /**
     * mobile is the one field whose getter maps a null or empty result to an empty string instead
     * of passing it through.
     */
    @DatabaseField()
    private String mobile;
    @DatabaseField()
    private String sex;
    @DatabaseField()
    private String birthday;

    /**
     * 用户昵称
     */
    @DatabaseField()
    private String nickname;


    /**
     * nickname, like user_level and is_bind below, is stored and returned exactly as given,
     * without DesUtils.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getUsername() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(username);
        } catch (Exception e) {
            str = username;
        }
        return str;
    }

    public void setUsername(String username) {
        try {
            username = DesUtils.getInstance().encrypt(username);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.username = username;
    }

    public String getMobile() {
        String str = "";
        try {
            // decrypt runs twice on the same stored value. The first result is only tested with
            // TextUtils.isEmpty, which is true for null or length zero, and the second result is
            // what gets returned, so a stored value that decrypts to null or empty yields "".
            str = TextUtils.isEmpty(DesUtils.getInstance().decrypt(mobile)) ? "" : DesUtils
                    .getInstance().decrypt(mobile);
        } catch (Exception e) {
            // If either decrypt call throws, the stored text is used instead, again with null or
            // empty mapped to "". In this branch, a stored null gives "" rather than null.
            str = TextUtils.isEmpty(mobile) ? "" : mobile;
        }
        return str;
    }

    public void setMobile(String mobile) {

        // Unlike getMobile, the setter has no empty check: it stores whatever encrypt returns for
        // the argument, or the argument itself if encrypt throws.
        try {
            mobile = DesUtils.getInstance().encrypt(mobile);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.mobile = mobile;
    }


    public String getSex() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(sex);
        } catch (Exception e) {
            str = sex;
        }
        return str;
    }

    public void setSex(String sex) {
        try {
            sex = DesUtils.getInstance().encrypt(sex);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.sex = sex;
    }


    public String getBirthday() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(birthday);
        } catch (Exception e) {
            str = birthday;
        }
        return str;
    }

    public void setBirthday(String birthday) {
        try {
            birthday = DesUtils.getInstance().encrypt(birthday);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.birthday = birthday;
    }


    public String getUserid() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(userid);
        } catch (Exception e) {
            str = userid;
        }
        return str;
    }

    /**
     * userid is the table's primary key, and this setter stores what encrypt returns in it. The
     * key ORMLite compares on lookups and updates is therefore the stored text, not the plain id
     * that getUserid returns.
     */
    public void setUserid(String userid) {
        try {
            userid = DesUtils.getInstance().encrypt(userid);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.userid = userid;
    }


    public String getAdddate() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(adddate);
        } catch (Exception e) {
            str = adddate;
        }
        return str;
    }

    public void setAdddate(String adddate) {
        try {
            adddate = DesUtils.getInstance().encrypt(adddate);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.adddate = adddate;
    }


    public String getRealname() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(realname);
        } catch (Exception e) {
            str = realname;
        }
        return str;
    }

    public void setRealname(String realname) {
        try {
            realname = DesUtils.getInstance().encrypt(realname);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.realname = realname;
    }

    /**
     * token is decrypted on each read, while the field keeps the stored text, which is also what
     * toString prints.
     */
    public String getToken() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(token);
        } catch (Exception e) {
            str = token;
        }
        return str;
    }

    public void setToken(String token) {
        try {
            token = DesUtils.getInstance().encrypt(token);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.token = token;
    }

    /**
     * 获取用户手机号
     */
    @Deprecated
    public String getPhone() {
        // Reads the deprecated phone column through the same decrypt path, but unlike getMobile it
        // does not map null or empty results to "".
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(phone);
        } catch (Exception e) {
            str = phone;
        }
        return str;
    }

    @Deprecated
    public void setPhone(String phone) {
        try {
            phone = DesUtils.getInstance().encrypt(phone);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.phone = phone;
    }

    public String getAuth() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(auth);
        } catch (Exception e) {
            str = auth;
        }
        return str;
    }

    public void setAuth(String auth) {
        try {
            auth = DesUtils.getInstance().encrypt(auth);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.auth = auth;
    }

    public String getIs_security() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(is_security);
        } catch (Exception e) {
            str = is_security;
        }
        return str;
    }

    public void setIs_security(String is_security) {
        try {
            is_security = DesUtils.getInstance().encrypt(is_security);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.is_security = is_security;
    }

    /**
     * qq, weibo and weixin are separate encrypted strings, one per third-party account, while
     * is_bind is kept in plain form.
     */
    public String getQq() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(qq);
        } catch (Exception e) {
            str = qq;
        }
        return str;
    }

    public void setQq(String qq) {
        try {
            qq = DesUtils.getInstance().encrypt(qq);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.qq = qq;
    }

    public String getWeibo() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(weibo);
        } catch (Exception e) {
            str = weibo;
        }
        return str;
    }

    public void setWeibo(String weibo) {
        try {
            weibo = DesUtils.getInstance().encrypt(weibo);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.weibo = weibo;
    }

    public String getWeixin() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(weixin);
        } catch (Exception e) {
            str = weixin;
        }
        return str;
    }

    public void setWeixin(String weixin) {
        try {
            weixin = DesUtils.getInstance().encrypt(weixin);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.weixin = weixin;
    }

    /**
     * is_paypwd and is_pwd are flag strings, encrypted like the profile text, and this class
     * attaches no meaning to their values.
     */
    public String getIs_paypwd() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(is_paypwd);
        } catch (Exception e) {
            str = is_paypwd;
        }
        return str;
    }

    public void setIs_paypwd(String is_paypwd) {
        try {
            is_paypwd = DesUtils.getInstance().encrypt(is_paypwd);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.is_paypwd = is_paypwd;
    }

    public String getIs_pwd() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(is_pwd);
        } catch (Exception e) {
            str = is_pwd;
        }
        return str;
    }

    public void setIs_pwd(String is_pwd) {
        try {
            is_pwd = DesUtils.getInstance().encrypt(is_pwd);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.is_pwd = is_pwd;
    }

    /**
     * userpic is encrypted too, so code reading the column directly gets the stored form rather
     * than a usable picture reference.
     */
    public String getUserpic() {
        String str = "";
        try {
            str = DesUtils.getInstance().decrypt(userpic);
        } catch (Exception e) {
            str = userpic;
        }
        return str;
    }

    public void setUserpic(String userpic) {
        try {
            userpic = DesUtils.getInstance().encrypt(userpic);
        } catch (Exception e) {


            L.e("加密失败！");
        }
        this.userpic = userpic;
    }

    @Override
    public String toString() {
        // Prints the seventeen DesUtils-handled fields in their stored form, read straight from
        // the fields without the getters, and leaves out nickname, user_level and is_bind.
        return "LoginUserinfo{" +
                "userid='" + userid + '\'' +
                ", adddate='" + adddate + '\'' +
                ", realname='" + realname + '\'' +
                ", userpic='" + userpic + '\'' +
                ", token='" + token + '\'' +
                ", phone='" + phone + '\'' +
                ", auth='" + auth + '\'' +
                ", is_security='" + is_security + '\'' +
                ", qq='" + qq + '\'' +
                ", weibo='" + weibo + '\'' +
                ", weixin='" + weixin + '\'' +
                ", is_paypwd='" + is_paypwd + '\'' +
                ", is_pwd='" + is_pwd + '\'' +
                ", username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
