/*
 * Holds the parsed list of message groups. The top-level model carries a DataBean whose list holds
 * one ListBean per group, with the group's title, image and status plus the title, creation time
 * and number of its newest message. All fields are strings that read null until set, and the
 * classes only store values.
 */
package co.cymebex.mian.ui.notification.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The message groups with their newest message and the count of unread ones.
 */
public class IntegratedMessageNotificationModel extends BaseModel {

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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private String img;
            /**
             * status is opaque text, and no value of it is interpreted in this class.
             */
            private String status;
            private String news_title;
            /**
             * news_create_at is the newest message's time as received text, with no parsing or
             * format check here.
             */
            private String news_create_at;
            /**
             * news_number holds the unread count as text, so showing a badge or testing for zero
             * needs parsing and a rule for null.
             */
            private String news_number;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getNews_title() {
                return news_title;
            }

            public void setNews_title(String news_title) {
                this.news_title = news_title;
            }

            public String getNews_create_at() {
                return news_create_at;
            }

            public void setNews_create_at(String news_create_at) {
                this.news_create_at = news_create_at;
            }

            public String getNews_number() {
                return news_number;
            }

            public void setNews_number(String news_number) {
                this.news_number = news_number;
            }
        }
    }
}
