/*
 * Wraps a response whose DataBean, reached through getData, carries a picture reference and a
 * nested insurance_order object. The picture is the plain string img, and the nested
 * InsuranceOrderBean holds a name, phone, numbers and plate number, all as strings without checks,
 * so values read back exactly as they were set.
 */
package co.cymebex.mian.ui.insurance.bean;

import com.mireren.bean.BaseModel;

/**
 * The insurance page picture and the last insurance order, used to fill the form.
 */
public class InsuranceImageModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String img;
        /**
         * Stays null until setInsurance_order is called, so check it before reading the name,
         * phone or plate number.
         */
        private InsuranceOrderBean insurance_order;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public InsuranceOrderBean getInsurance_order() {
            return insurance_order;
        }

        public void setInsurance_order(InsuranceOrderBean insurance_order) {
            this.insurance_order = insurance_order;
        }

        /**
         * All four fields are plain strings; an empty or unset value reads back as empty or null,
         * with no defaults filled in.
         */
        public static class InsuranceOrderBean {

            private String name;
            private String phone;
            private String numbers;
            private String plate_number;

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

            public String getNumbers() {
                return numbers;
            }

            public void setNumbers(String numbers) {
                this.numbers = numbers;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }
        }
    }
}
