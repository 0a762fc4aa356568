/*
 * Holds search hits as a DataEntity wrapping a list of ListEntity rows; the names use Entity where
 * the other models use Bean, but the shape and the plain accessors are the same.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Search results for posts and questions.
 */
public class SreachModel extends BaseModel {

    /**
     * Null until setData is called, and the list inside it can also be null on its own.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {

            private String id;
            private String topicid;
            private String title;
            private String content;
            /**
             * img is a single String here, unlike PostItem, where img is a List of strings, so
             * code moving a hit into a PostItem cannot pass it across directly.
             */
            private String img;
            /**
             * Held as text like the other fields, so it needs parsing before any arithmetic or
             * numeric comparison.
             */
            private String comment_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTopicid() {
                return topicid;
            }

            public void setTopicid(String topicid) {
                this.topicid = topicid;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getComment_num() {
                return comment_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }
        }
    }
}
