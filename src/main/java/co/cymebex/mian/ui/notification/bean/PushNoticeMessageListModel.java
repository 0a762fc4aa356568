/*
 * Holds the parsed messages of one group. The top-level model carries a DataBean whose list holds
 * one ListBean per message, with its type, title, content, image link and creation time. Each
 * message also carries the is_jump flag and the url and identifier fields that say what it opens.
 * Those target fields match the ones on ActionIntentBase, except that action is absent here and
 * type is present. Every field is a String that reads null until set.
 */
package co.cymebex.mian.ui.notification.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The messages of one group; is_jump "1" means the message opens something.
 */
public class PushNoticeMessageListModel extends BaseModel {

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

            /**
             * type is opaque text, and no value of it is interpreted in this class.
             */
            private String type;
            private String title;
            private String content;
            private String imgurl;
            private String create_at;
            /**
             * Kept as a String rather than a boolean, so checks against it compare text, and an
             * absent value reads null instead of false.
             */
            private String is_jump;
            /**
             * url and the identifier fields below carry the target a message opens. Which one
             * applies is not decided here, and on a message that opens nothing they may all stay
             * null.
             */
            private String url;
            private String postid;
            private String topicid;
            private String level_id;
            private String weekly_id;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getIs_jump() {
                return is_jump;
            }

            public void setIs_jump(String is_jump) {
                this.is_jump = is_jump;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPostid() {
                return postid;
            }

            public void setPostid(String postid) {
                this.postid = postid;
            }

            public String getTopicid() {
                return topicid;
            }

            public void setTopicid(String topicid) {
                this.topicid = topicid;
            }

            public String getLevel_id() {
                return level_id;
            }

            public void setLevel_id(String level_id) {
                this.level_id = level_id;
            }

            public String getWeekly_id() {
                return weekly_id;
            }

            public void setWeekly_id(String weekly_id) {
                this.weekly_id = weekly_id;
            }
        }
    }
}
