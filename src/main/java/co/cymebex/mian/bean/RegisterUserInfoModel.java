/*
 * Uses the same DataEntity field names as RegisterUserInfo, but every field is a String, and the
 * class extends BaseModel with an int timestamp instead of its own error fields. Because the
 * values are Strings, an unset flag reads as null rather than 0. So "1".equals(getAuth()) is false
 * without throwing, while getAuth().equals("1") would throw NullPointerException.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class RegisterUserInfoModel extends BaseModel {

    /**
     * A primitive int, so it reads 0 until set and cannot hold values above 2147483647. A 13-digit
     * count such as 1500000000000, for example, does not fit.
     */
    private int timestamp;
    /**
     * null until setData is called.
     */
    private DataEntity data;

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, created as model.new DataEntity(). All seventeen fields start
     * null.
     */
    public class DataEntity {

        private String adddate;
        private String token;
        private String username;
        private String mobile;
        private String userpic;
        private String realname;
        /**
         * The flag fields here are text, so compare them with equals. "01" and "1" are unequal as
         * Strings even though both parse to 1.
         */
        private String auth;
        private String userid;
        /**
         * sex and xingbie are separate fields, and neither is derived from the other.
         */
        private String sex;
        private String xingbie;
        private String is_paypwd;
        private String is_pwd;
        /**
         * Free text with no enforced format, like adddate.
         */
        private String birthday;
        private String is_security;
        private String weixin;
        private String weibo;
        private String qq;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setXingbie(String xingbie) {
            this.xingbie = xingbie;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setIs_pwd(String is_pwd) {
            this.is_pwd = is_pwd;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }

        public void setIs_security(String is_security) {
            this.is_security = is_security;
        }

        public void setIs_paypwd(String is_paypwd) {
            this.is_paypwd = is_paypwd;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getQq() {
            return qq;
        }

        public String getXingbie() {
            return xingbie;
        }

        public String getUserpic() {
            return userpic;
        }

        public String getAuth() {
            return auth;
        }

        public String getIs_pwd() {
            return is_pwd;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserid() {
            return userid;
        }

        public String getRealname() {
            return realname;
        }

        public String getToken() {
            return token;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getWeibo() {
            return weibo;
        }

        public String getIs_security() {
            return is_security;
        }

        public String getIs_paypwd() {
            return is_paypwd;
        }

        public String getAdddate() {
            return adddate;
        }

        public String getUsername() {
            return username;
        }
    }
}
