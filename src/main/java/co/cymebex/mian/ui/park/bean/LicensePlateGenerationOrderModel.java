/*
 * Holds one order result under data, alongside the fields it inherits from BaseModel. Every order
 * field is a String, including amounts, points and flags. Callers therefore parse numbers
 * themselves before doing arithmetic. Accessors only get and set, with no checks.
 */
package co.cymebex.mian.ui.park.bean;

import com.mireren.bean.BaseModel;

public class LicensePlateGenerationOrderModel extends BaseModel{

    /**
     * Stays null until set, and getData returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order payload itself, whose fields mirror the snake_case keys listed below.
     */
    public static class DataBean {

        /**
         * order_no : 订单号
         * service_time : 服务时间
         * amout : 订单总额
         * discounts : 优惠金额
         * automatic_deduction : 1
         * point : 积分数
         * is_person : 用户是否已是会员（0:不是，1:是）
         */

        private String order_no;
        private String service_time;
        /**
         * amout is spelled as it stands. As text, a total such as "12.50" keeps its exact digits.
         */
        private String amout;
        /**
         * The discount is held as text, like the total, so subtracting it needs parsing first.
         */
        private String discounts;
        /**
         * Kept as a String flag. The adapters in this package compare such flags against the
         * literal "1".
         */
        private String automatic_deduction;
        /**
         * The points count is also text, so "0" and an empty value must be told apart by the
         * caller.
         */
        private String point;
        private String is_person;
        /**
         * start_time and new_start_time are absent from the field list above. Both are kept as raw
         * strings with no format enforced here.
         */
        private String start_time;
        private String new_start_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getNew_start_time() {
            return new_start_time;
        }

        public void setNew_start_time(String new_start_time) {
            this.new_start_time = new_start_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getService_time() {
            return service_time;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public String getAmout() {
            return amout;
        }

        public void setAmout(String amout) {
            this.amout = amout;
        }

        public String getDiscounts() {
            return discounts;
        }

        public void setDiscounts(String discounts) {
            this.discounts = discounts;
        }

        public String getAutomatic_deduction() {
            return automatic_deduction;
        }

        public void setAutomatic_deduction(String automatic_deduction) {
            this.automatic_deduction = automatic_deduction;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getIs_person() {
            return is_person;
        }

        public void setIs_person(String is_person) {
            this.is_person = is_person;
        }
    }
}
