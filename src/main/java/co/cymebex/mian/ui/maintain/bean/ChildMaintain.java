/*
 * Wraps the user's maintenance data: the data object pairs a list of ChildMaintainDate orders with
 * a separate subscribe_list of SubscribeListBean entries. Nothing here links the two lists, so any
 * matching between an order and an entry is up to callers.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's maintenance orders and the bookings made for them.
 */
public class ChildMaintain extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ChildMaintainDate> list;
        /**
         * Each entry holds the same three kinds of value that ChildMaintainDate keeps as
         * reservation_id, reservation_date and reservation_license, but under shorter names.
         */
        private List<SubscribeListBean> subscribe_list;

        public List<ChildMaintainDate> getList() {
            return list;
        }

        public void setList(List<ChildMaintainDate> list) {
            this.list = list;
        }

        public List<SubscribeListBean> getSubscribe_list() {
            return subscribe_list;
        }

        public void setSubscribe_list(List<SubscribeListBean> subscribe_list) {
            this.subscribe_list = subscribe_list;
        }

        /**
         * Unlike ChildMaintainDate, this nested class is not Serializable.
         */
        public static class SubscribeListBean {

            private String id;
            private String date;
            private String license;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getLicense() {
                return license;
            }

            public void setLicense(String license) {
                this.license = license;
            }
        }
    }
}
