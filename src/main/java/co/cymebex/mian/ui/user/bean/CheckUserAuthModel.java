package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

/**
 * Real-name status of the logged-in user: is_auth 1 verified, 2 not verified, 3 under review.
 */
public class CheckUserAuthModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int is_auth;
        private String realname;

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
