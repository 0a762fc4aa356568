/*
 * Wraps the rescue answer: a phone number string next to a list of items, each an int id and a
 * title.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The rescue service items and the rescue phone number.
 */
public class RescueItemModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * tel is a string, so leading zeros and a plus sign survive; as a number, "0123" would
         * lose its 0.
         */
        private String tel;
        private List<ListBean> list;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * item_id is an int, unlike the string ids elsewhere, so a missing value reads as 0
             * rather than null.
             */
            private int item_id;
            private String title;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
