/*
 * Holds one topic's post list together with the topic's own details in two forms: flat topic_*
 * fields on DataBean and a nested TopicBean. The two forms are set and read separately, and
 * nothing copies values from one to the other. The posts themselves are shared PostItem rows.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The posts of one topic and the topic itself.
 */
public class PostListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A missing list (null) and an empty list are different values here, so callers that show
         * an empty state must test for both.
         */
        private List<PostItem> list;
        private String topic_id;
        private String topic_title;
        private String topic_img;
        private String topic_content;
        /**
         * isfollow here is a String, while TopicBean.isfollow is an int, so the same check needs a
         * string comparison here and a number comparison there.
         */
        private String isfollow;
        /**
         * Nested topic details; null unless set, and independent of the flat fields above.
         */
        private TopicBean topic;

        public List<PostItem> getList() {
            return list;
        }

        public void setList(List<PostItem> list) {
            this.list = list;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_img() {
            return topic_img;
        }

        public void setTopic_img(String topic_img) {
            this.topic_img = topic_img;
        }

        public String getTopic_content() {
            return topic_content;
        }

        public void setTopic_content(String topic_content) {
            this.topic_content = topic_content;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        public static class TopicBean {

            /**
             * post_num and view_num are held as text, even though isfollow beside them is an int.
             */
            private String post_num;
            private String view_num;
            private String topicname;
            private String summary;
            private String topicimg;
            /**
             * As a primitive int this defaults to 0 when never set, so an unset value cannot be
             * told apart from an explicit 0.
             */
            private int isfollow;

            public String getTopicname() {
                return topicname;
            }

            public void setTopicname(String topicname) {
                this.topicname = topicname;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getTopicimg() {
                return topicimg;
            }

            public void setTopicimg(String topicimg) {
                this.topicimg = topicimg;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public void setIsfollow(int isfollow) {
                this.isfollow = isfollow;
            }

            public String getPost_num() {
                return post_num;
            }

            public void setPost_num(String post_num) {
                this.post_num = post_num;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }
        }
    }
}
