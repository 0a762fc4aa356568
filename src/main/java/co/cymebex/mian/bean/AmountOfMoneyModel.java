/*
 * Wraps the recharge data: a top-level amount string and a list of choices, each a set of strings.
 * All figures are text, so a reader parses them before doing any arithmetic.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Recharge amounts: the balance and the list of top-up choices with their bonuses.
 */
public class AmountOfMoneyModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The outer amount is separate from each choice's own amount. Both are strings and stay
         * null if never set.
         */
        private String amount;
        /**
         * May be null if never set, so iterate only after a null check.
         */
        private List<ListBean> list;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every choice field, the id and the numeric-looking ones alike, is a String: compare
             * them with equals, not ==.
             */
            private String id;
            private String amount;
            private String money;
            /**
             * jifen and growth_value are text too; parse them before adding or comparing as
             * numbers.
             */
            private String jifen;
            private String growth_value;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getJifen() {
                return jifen;
            }

            public void setJifen(String jifen) {
                this.jifen = jifen;
            }

            public String getGrowth_value() {
                return growth_value;
            }

            public void setGrowth_value(String growth_value) {
                this.growth_value = growth_value;
            }
        }
    }
}
