/*
 * Holds one insurance record as a nested DataBean inside a BaseModel subclass. The outer object
 * only carries the data reference, and all record fields are read and written through plain
 * getters and setters on DataBean, with no validation or conversion.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;

public class BaoxianNoticeModel extends BaseModel {

    /**
     * Null until setData is called, so callers of getData must handle a missing record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an outer BaoxianNoticeModel instance.
     */
    public static class DataBean {

        private String insured;
        /**
         * The four image fields img, imgtwo, imgthree and imgfour are stored independently;
         * nothing here requires any of them to be set or ordered.
         */
        private String img;
        private String plate_number;
        /**
         * The only primitive field, so it reads 0 when never set, while every String field here
         * reads null.
         */
        private int insurance_id;
        /**
         * Kept as raw text; no date parsing or format check happens in this class.
         */
        private String end_date;
        private String insured_number;
        private String contact_number;
        private String imgthree;
        private String imgtwo;
        private String imgfour;

        public String getImgtwo() {
            return imgtwo;
        }

        public void setImgtwo(String imgtwo) {
            this.imgtwo = imgtwo;
        }

        public String getImgfour() {
            return imgfour;
        }

        public void setImgfour(String imgfour) {
            this.imgfour = imgfour;
        }

        public String getImgthree() {
            return imgthree;
        }

        public void setImgthree(String imgthree) {
            this.imgthree = imgthree;
        }

        public int getInsurance_id() {
            return insurance_id;
        }

        public void setInsurance_id(int insurance_id) {
            this.insurance_id = insurance_id;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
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

        public String getContact_number() {
            return contact_number;
        }

        public void setContact_number(String contact_number) {
            this.contact_number = contact_number;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
