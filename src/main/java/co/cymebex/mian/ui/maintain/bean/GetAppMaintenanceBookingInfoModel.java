/*
 * Wraps the details of one maintenance booking: the response extends BaseModel, its data object
 * holds a single info entry, and callers reach the values through getData().getInfo(). Every value
 * of InfoBean is a String, including ids, phone numbers, mileage and times, so nothing is parsed
 * or checked here, and any field never set stays null. Only InfoBean is Serializable, so the
 * booking itself, not the wrapper, can be handed on through Java serialization.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;

/**
 * One maintenance booking.
 */
public class GetAppMaintenanceBookingInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single InfoBean, not a list; if info is missing it stays null, so check it before
         * reading its fields.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Serializable without a declared serialVersionUID: the JVM derives one from the class's
         * fields, so adding or removing a field here stops older serialized copies from reading
         * back.
         */
        public static class InfoBean implements Serializable {

            /**
             * Four separate identifiers sit on one booking, maintenance_id, id, store_id and mid;
             * none is derived from another here, so each must be read from its own field.
             */
            private String maintenance_id;
            private String store_name;
            /**
             * Two contact pairs: store_name with store_phone, and service_name with service_phone;
             * the booker's own details are username and phone below.
             */
            private String store_phone;
            private String service_name;
            private String service_phone;
            private String username;
            private String phone;
            private String license;
            private String vehicle;
            /**
             * mileage is text, so any distance math needs parsing and must handle null or blank
             * values.
             */
            private String mileage;
            /**
             * date and reservation_time are kept apart as two strings; combining them into one
             * moment is left to callers.
             */
            private String date;
            private String reservation_time;
            private String maintenance_project;
            private String other;
            /**
             * cancel_time is just another string; no field here is a cancelled flag, so any state
             * check rests on how callers read this value.
             */
            private String cancel_time;
            private String id;
            private String store_id;
            private String mid;

            public String getMaintenance_id() {
                return maintenance_id;
            }

            public void setMaintenance_id(String maintenance_id) {
                this.maintenance_id = maintenance_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public void setStore_phone(String store_phone) {
                this.store_phone = store_phone;
            }

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getService_phone() {
                return service_phone;
            }

            public void setService_phone(String service_phone) {
                this.service_phone = service_phone;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLicense() {
                return license;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public String getVehicle() {
                return vehicle;
            }

            public void setVehicle(String vehicle) {
                this.vehicle = vehicle;
            }

            public String getMileage() {
                return mileage;
            }

            public void setMileage(String mileage) {
                this.mileage = mileage;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getReservation_time() {
                return reservation_time;
            }

            public void setReservation_time(String reservation_time) {
                this.reservation_time = reservation_time;
            }

            public String getMaintenance_project() {
                return maintenance_project;
            }

            public void setMaintenance_project(String maintenance_project) {
                this.maintenance_project = maintenance_project;
            }

            public String getOther() {
                return other;
            }

            public void setOther(String other) {
                this.other = other;
            }

            public String getCancel_time() {
                return cancel_time;
            }

            public void setCancel_time(String cancel_time) {
                this.cancel_time = cancel_time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }
        }
    }
}
