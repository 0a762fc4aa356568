/*
 * Wraps a response whose data holds the user's auth state as the int is_auth, plus the real name,
 * the identity card text and two strings, front and back. It only stores values. A caller reads
 * getData first and must handle null there before touching any field.
 */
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
        /**
         * An int, so before it is set it reads 0, which is outside the 1, 2 and 3 that the class
         * comment lists.
         */
        private int is_auth;
        private String realname;
        private String identity_card;
        /**
         * front and back are plain strings with no format enforced here, and both are null until
         * set.
         */
        private String front;
        private String back;

        public String getIdentity_card() {
            return identity_card;
        }

        public void setIdentity_card(String identity_card) {
            this.identity_card = identity_card;
        }

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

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
