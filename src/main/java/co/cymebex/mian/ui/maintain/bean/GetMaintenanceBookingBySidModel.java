/*
 * Wraps what one store offers for booking: the data object holds three independent lists of
 * maintenance projects, bookable days and service advisers. Days nest their time slots, so a slot
 * is reached as getData().getDate().get(i).getList().get(j). Every value is a String, and every
 * list may be null if it was never set; nothing here checks that slots are ordered or unique.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * What a store offers for a booking: its maintenance projects, the days with their free time
 * slots, and its service advisers.
 */
public class GetMaintenanceBookingBySidModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Projects carry an id and a goods_id, both strings, and are kept apart from the slot and
         * adviser lists.
         */
        private List<MaintenanceBean> maintenance;
        /**
         * This date field is a List of DateBean, while DateBean's own date field is a single
         * String, so getDate() returns different types at the two levels.
         */
        private List<DateBean> date;
        private List<ServiceBean> service;

        public List<MaintenanceBean> getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(List<MaintenanceBean> maintenance) {
            this.maintenance = maintenance;
        }

        public List<DateBean> getDate() {
            return date;
        }

        public void setDate(List<DateBean> date) {
            this.date = date;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        public static class MaintenanceBean {

            private String id;
            private String name;
            private String content;
            /**
             * gift and content are free text with no structure checked here.
             */
            private String gift;
            /**
             * goods_id is text, the same type as goods_id in ChildMaintainDate.MaintainItemBean.
             */
            private String goods_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGift() {
                return gift;
            }

            public void setGift(String gift) {
                this.gift = gift;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }

        public static class DateBean {

            private String date;
            /**
             * The slots of this day; the list is null if it was never set, so check it before
             * iterating.
             */
            private List<TimeBean> list;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<TimeBean> getList() {
                return list;
            }

            public void setList(List<TimeBean> list) {
                this.list = list;
            }

            public static class TimeBean {

                private String id;
                /**
                 * 上午 or 下午.
                 */
                private String period;
                /**
                 * time is the slot's text as given, grouped under period; nothing parses it, so
                 * ordering by time is a string comparison unless callers parse it.
                 */
                private String time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }

        /**
         * An adviser entry holds only a name and a phone, with no id of its own.
         */
        public static class ServiceBean {

            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
