/*
 * Wraps the user's list of maintenance bookings: the data object holds a List of ListBean rows,
 * one per booking, each with an id, licence, date, apply time and status, all as text. Nothing
 * here sorts or filters the rows.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's maintenance bookings.
 */
public class GetAppMaintenanceBookingListModel extends BaseModel {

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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * A row's id is a String, the same type as InfoBean.id in
             * GetAppMaintenanceBookingInfoModel.
             */
            private String id;
            private String license;
            private String date;
            private String apply_time;
            /**
             * status is text, not an int like ChildMaintainDate.status, so branching on it
             * compares strings and must allow for null.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLicense() {
                return license;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getApply_time() {
                return apply_time;
            }

            public void setApply_time(String apply_time) {
                this.apply_time = apply_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
