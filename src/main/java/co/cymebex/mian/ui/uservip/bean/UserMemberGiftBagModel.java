/*
 * Holds a gift bag answer in three levels: the model, a DataBean holding the list, and one
 * ListBean per voucher entry. Every value of an entry is kept as a String, so any count or state
 * is compared or parsed by the code that reads it. Reaching an entry takes
 * getData().getList().get(i), and any level may be null when it was never set.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The member gift bag: the vouchers in it and whether they are taken.
 */
public class UserMemberGiftBagModel extends BaseModel {

    /**
     * Null until setData is called, so readers should check it before calling getList.
     */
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
         * Stores the given list itself, not a copy, so later changes the caller makes to it show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the bag; a fresh instance has every field null until its setter runs.
         */
        public static class ListBean {

            private String id;
            private String title;
            private String icon;
            private String rules;
            private String type_name;
            /**
             * Held as text, as are status and use_status below; any arithmetic or comparison on
             * them must parse them first and handle a null or non-number value.
             */
            private String voucher_num;
            private String status;
            private String use_status;
            private String buttons_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getRules() {
                return rules;
            }

            public void setRules(String rules) {
                this.rules = rules;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getVoucher_num() {
                return voucher_num;
            }

            public void setVoucher_num(String voucher_num) {
                this.voucher_num = voucher_num;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUse_status() {
                return use_status;
            }

            public void setUse_status(String use_status) {
                this.use_status = use_status;
            }

            public String getButtons_name() {
                return buttons_name;
            }

            public void setButtons_name(String buttons_name) {
                this.buttons_name = buttons_name;
            }
        }
    }
}
