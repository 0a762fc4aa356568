/*
 * Holds a list of record entries nested as model, DataBean and ListBean, reached by
 * getData().getList(). Each entry carries five text values; nothing here parses or checks them, so
 * an unset one reads as null.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's balance records.
 */
public class UserRecordListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the passed list by reference; a null list leaves getList returning null rather
         * than an empty list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String type;
            private String sign;
            /**
             * Text, not a number, so the reader must parse it before any arithmetic.
             */
            private String amount;
            private String remark;
            /**
             * Kept as plain text; no date parsing happens here.
             */
            private String create_at;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }
        }
    }
}
