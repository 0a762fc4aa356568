package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

/**
 * Reply of the H5-to-app Alipay call: only the signed order string.
 */
public class ResultData extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
