/*
 * Wraps a response that holds a list of insurance order rows under a DataBean reached through
 * getData. Each ListBean row keeps its id, type and status as ints and its date, plate, insured
 * person, numbers, phone and four picture references as strings. Only the row class is
 * Serializable, so a single row can travel on its own as an Intent or Bundle extra, while the
 * outer wrapper and DataBean cannot.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The user's insurance orders.
 */
public class MyInsuranceListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored and returned as the same list object; it stays null until setList is called, so
         * an empty reply and a missing list look different.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable without a declared serialVersionUID, so the JVM derives one from the class
         * shape; adding, removing or retyping a field changes it, and rows serialized with the old
         * shape no longer read back.
         */
        public static class ListBean implements Serializable {

            /**
             * These three are ints, so an unset insurance_id, type or status reads 0, the same as
             * a real value of 0.
             */
            private int insurance_id;
            private int insurance_type;
            private int status;
            /**
             * The creation time stays text; parse it before comparing or sorting rows by time,
             * since text order only matches time order when every value uses the same format.
             */
            private String create_at;
            private String plate_number;
            private String insured;
            private String insured_number;
            private String identity_card;
            private String mobile;
            /**
             * img through imgfour are four separate string slots; a row with fewer pictures leaves
             * the unset slots null.
             */
            private String img;
            private String imgtwo;
            private String imgthree;
            private String imgfour;

            public int getInsurance_id() {
                return insurance_id;
            }

            public void setInsurance_id(int insurance_id) {
                this.insurance_id = insurance_id;
            }

            public int getInsurance_type() {
                return insurance_type;
            }

            public void setInsurance_type(int insurance_type) {
                this.insurance_type = insurance_type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getInsured() {
                return insured;
            }

            public void setInsured(String insured) {
                this.insured = insured;
            }

            public String getInsured_number() {
                return insured_number;
            }

            public void setInsured_number(String insured_number) {
                this.insured_number = insured_number;
            }

            public String getIdentity_card() {
                return identity_card;
            }

            public void setIdentity_card(String identity_card) {
                this.identity_card = identity_card;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImgtwo() {
                return imgtwo;
            }

            public void setImgtwo(String imgtwo) {
                this.imgtwo = imgtwo;
            }

            public String getImgthree() {
                return imgthree;
            }

            public void setImgthree(String imgthree) {
                this.imgthree = imgthree;
            }

            public String getImgfour() {
                return imgfour;
            }

            public void setImgfour(String imgfour) {
                this.imgfour = imgfour;
            }
        }
    }
}
