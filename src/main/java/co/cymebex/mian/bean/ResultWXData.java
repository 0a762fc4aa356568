/*
 * Holds the fields of a WeChat payment reply on top of the BaseModel envelope, with timeStamp as
 * an int and the rest as strings.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Reply of the H5-to-app WeChat call; timeStamp arrives as a number.
 */
public class ResultWXData extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appid;
        private String mch_id;
        /**
         * Naming is mixed: prepayId and timeStamp are camel case, the others use underscores. The
         * accessors follow the field names as they stand.
         */
        private String prepayId;
        private String nonce_str;
        /**
         * An int holds at most 2147483647. A reader that needs text converts it with
         * String.valueOf, e.g. 123 becomes "123".
         */
        private int timeStamp;
        /**
         * sign is kept unchanged; nothing here builds or checks it.
         */
        private String sign;
        private String trade_type;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public int getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(int timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }
    }
}
