/*
 * Task-list response model: it extends BaseModel with a data payload. The payload's DataBean holds
 * three groups of UserTask lists, everyday, new-user and advanced, each paired with a display name
 * string. All fields are plain and filled through setters, so any group or name may be null if it
 * was never set.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

/**
 * 任务列表
 */

public class UserTasksListModel extends BaseModel {

    /**
     * Null until setData runs, so readers must check it before reaching into the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created without an outer UserTasksListModel instance.
     */
    public static class DataBean {

        /**
         * Each name field pairs with the list of the same prefix, but nothing requires both to be
         * set together.
         */
        private String everyday_name;
        private String news_user_name;
        private String advanced_name;
        private List<UserTask> everyday_list;
        private List<UserTask> news_user_list;
        private List<UserTask> advanced_list;

        public String getEveryday_name() {
            return everyday_name;
        }

        public void setEveryday_name(String everyday_name) {
            this.everyday_name = everyday_name;
        }

        public String getNews_user_name() {
            return news_user_name;
        }

        public void setNews_user_name(String news_user_name) {
            this.news_user_name = news_user_name;
        }

        public String getAdvanced_name() {
            return advanced_name;
        }

        public void setAdvanced_name(String advanced_name) {
            this.advanced_name = advanced_name;
        }

        public List<UserTask> getEveryday_list() {
            return everyday_list;
        }

        public void setEveryday_list(List<UserTask> everyday_list) {
            this.everyday_list = everyday_list;
        }

        public List<UserTask> getNews_user_list() {
            return news_user_list;
        }

        public void setNews_user_list(List<UserTask> news_user_list) {
            this.news_user_list = news_user_list;
        }

        public List<UserTask> getAdvanced_list() {
            return advanced_list;
        }

        public void setAdvanced_list(List<UserTask> advanced_list) {
            this.advanced_list = advanced_list;
        }

    }
}
