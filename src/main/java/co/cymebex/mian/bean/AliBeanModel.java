/*
 * Wraps the order data of an Alipay order reply on top of the BaseModel envelope; data stays null
 * when the answer has none.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Alipay order reply: data.sign is the signed order string handed to the Alipay SDK.
 */
public class AliBeanModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both values are kept as text, exactly as received; nothing here checks that sign matches
         * ordernum.
         */
        private String ordernum;
        private String sign;

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
