/*
 * Wraps a response whose data holds three values about the user: is_auth and is_paypwd as ints,
 * and is_yue as text. getData returns null when never set. The int fields read 0 until set, and a
 * caller cannot tell that from a real 0.
 */
package co.cymebex.mian.ui.user.bean;

import com.mireren.bean.BaseModel;

/**
 * Whether the user is verified (is_auth 2), has a payment password (is_paypwd 1) and the balance (is_yue).
 */
public class CheckUserAuth extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int is_auth;
        private int is_paypwd;
        /**
         * is_yue is a String, unlike the two int flags beside it, so any sum or comparison needs
         * it parsed first.
         */
        private String is_yue;

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public int getIs_paypwd() {
            return is_paypwd;
        }

        public void setIs_paypwd(int is_paypwd) {
            this.is_paypwd = is_paypwd;
        }

        public String getIs_yue() {
            return is_yue;
        }

        public void setIs_yue(String is_yue) {
            this.is_yue = is_yue;
        }
    }
}
