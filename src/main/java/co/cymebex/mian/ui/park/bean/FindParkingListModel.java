/*
 * Holds the parsed car park search. The top-level model carries a DataBean whose list holds one
 * ListBean per park, with its store id, name, address and distance, all strings that read null
 * until set. ParkInfoActivity reads only the first entry and passes its store_id on to the details
 * request.
 */
package co.cymebex.mian.ui.park.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * Car parks near the user, nearest first.
 */
public class FindParkingListModel extends BaseModel {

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

            private String store_id;
            private String park_name;
            private String address;
            /**
             * distance is shown as received and is never parsed, so its unit and format come from
             * the server.
             */
            private String distance;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getPark_name() {
                return park_name;
            }

            public void setPark_name(String park_name) {
                this.park_name = park_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
