/*
 * Holds a BaseModel payload whose data is one DataBean of amounts and scale values, plus an int
 * timestamp. Every DataBean value except ispaypwd is a String. Callers must parse those values
 * before doing arithmetic and must expect null for any value that was never set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class TallyOrder extends BaseModel {

    /**
     * Null until setData is called. getData returns this same DataBean instance, so changes made
     * through it are seen by this model.
     */
    private DataBean data;
    /**
     * Declared as an int here, unlike the String timestamp in UserIdCardByImageModel. It reads 0
     * until set.
     */
    private int timestamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested, so it can be created without a TallyOrder instance.
     */
    public static class DataBean {
        /**
         * The only int in DataBean. It reads 0 when never set, which cannot be told apart from an
         * explicit 0.
         */
        private int ispaypwd;

        /**
         * amout, yunfei, money and the scale values are plain Strings; nothing here parses or
         * validates them.
         */
        private String amout;
        private String yunfei;
        private String money;
        private String scale;
        private String scale_bx;
        private String scale_jf;
        private String scale_sp;
        private String scale_by;
        private String scale_xc;

        public String getScale_xc() {
            return scale_xc;
        }

        public void setScale_xc(String scale_xc) {
            this.scale_xc = scale_xc;
        }

        public String getScale_by() {
            return scale_by;
        }

        public void setScale_by(String scale_by) {
            this.scale_by = scale_by;
        }

        public String getScale_sp() {
            return scale_sp;
        }

        public void setScale_sp(String scale_sp) {
            this.scale_sp = scale_sp;
        }

        public String getScale_bx() {
            return scale_bx;
        }

        public void setScale_bx(String scale_bx) {
            this.scale_bx = scale_bx;
        }

        public String getScale_jf() {
            return scale_jf;
        }

        public void setScale_jf(String scale_jf) {
            this.scale_jf = scale_jf;
        }

        public int getIspaypwd() {
            return ispaypwd;
        }

        public void setIspaypwd(int ispaypwd) {
            this.ispaypwd = ispaypwd;
        }

        public String getAmout() {
            return amout;
        }

        public void setAmout(String amout) {
            this.amout = amout;
        }

        public String getYunfei() {
            return yunfei;
        }

        public void setYunfei(String yunfei) {
            this.yunfei = yunfei;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }
    }
}
