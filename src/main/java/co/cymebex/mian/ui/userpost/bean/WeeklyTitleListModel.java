/*
 * Lists weekly issues as a DataBean holding ListBean rows, plus one remind string that applies to
 * the whole list rather than to any single issue.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The weekly magazine issues; remind is the user's reminder switch (1 on).
 */
public class WeeklyTitleListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Held as a string, so a test for the on state is a string comparison, and a null value
         * must be allowed for.
         */
        private String remind;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        /**
         * One issue.
         */
        public static class ListBean {

            private String id;
            private String img;
            /**
             * periods is text, so sorting issues by it as a number needs parsing first.
             */
            private String periods;
            /**
             * create is held as a string with no date type, so comparing or formatting it requires
             * parsing.
             */
            private String create;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPeriods() {
                return periods;
            }

            public void setPeriods(String periods) {
                this.periods = periods;
            }

            public String getCreate() {
                return create;
            }

            public void setCreate(String create) {
                this.create = create;
            }
        }
    }
}
