/*
 * Holds a user record in DataEntity together with its own errorCode and errorMessage, and, unlike
 * the other models here, does not extend BaseModel. The flag-like fields auth, is_pwd, is_paypwd,
 * is_security, weixin, weibo and qq are ints, while RegisterUserInfoModel keeps the same names as
 * Strings. The two types cannot be swapped without converting each value, for example
 * Integer.parseInt on every String field.
 */
package co.cymebex.mian.bean;

public class RegisterUserInfo {

    /**
     * null until setData is called.
     */
    private DataEntity data;
    private String errorMessage;
    /**
     * A primitive, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int errorCode;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataEntity getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A non-static inner class, created as info.new DataEntity(). Its String fields start null,
     * and its int fields start 0.
     */
    public class DataEntity {

        private String adddate;
        /**
         * Held exactly as given. No expiry, length or format check happens here.
         */
        private String token;
        private String username;
        private String mobile;
        private String userpic;
        private String realname;
        /**
         * The int flags default to 0 when never set. For example, a DataEntity built without
         * calling setWeixin reports getWeixin() == 0, the same as an explicit 0.
         */
        private int auth;
        private String userid;
        /**
         * sex and xingbie are two distinct Strings, and setting one leaves the other untouched.
         */
        private String sex;
        private String xingbie;
        private int is_paypwd;
        private int is_pwd;
        /**
         * Free text with no date format enforced. Converting it to a date needs the pattern the
         * caller expects.
         */
        private String birthday;
        private int is_security;
        private int weixin;
        private int weibo;
        private int qq;

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public void setXingbie(String xingbie) {
            this.xingbie = xingbie;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public void setIs_pwd(int is_pwd) {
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

        public void setWeixin(int weixin) {
            this.weixin = weixin;
        }

        public void setWeibo(int weibo) {
            this.weibo = weibo;
        }

        public void setIs_security(int is_security) {
            this.is_security = is_security;
        }

        public void setIs_paypwd(int is_paypwd) {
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

        public int getQq() {
            return qq;
        }

        public String getXingbie() {
            return xingbie;
        }

        public String getUserpic() {
            return userpic;
        }

        public int getAuth() {
            return auth;
        }

        public int getIs_pwd() {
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

        public int getWeixin() {
            return weixin;
        }

        public int getWeibo() {
            return weibo;
        }

        public int getIs_security() {
            return is_security;
        }

        public int getIs_paypwd() {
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
