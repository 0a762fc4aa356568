/*
 * Holds a reply as the base model plus a DataBean with one list of comment rows. Each row has
 * seven String fields: id, postid, topicid, title, content, create_at and dianzan_num. Accessors
 * only store and return.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The comments the user wrote (我的评论).
 */
public class MyCommentModel extends BaseModel {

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

        /**
         * One row of the list.
         */
        public static class ListBean {

            private String id;
            /**
             * Ids are text here, while CommunityHomeNewsModel's PostListBean holds id and topicid
             * as ints. To match them, parse with Integer.parseInt (e.g. "42" gives 42) or compare
             * against String.valueOf of the int.
             */
            private String postid;
            private String topicid;
            private String title;
            private String content;
            private String create_at;
            /**
             * A count held as text, so parse it before adding to it: "8" gives 8 and one more
             * gives 9, while null or "" throws NumberFormatException.
             */
            private String dianzan_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public String getDianzan_num() {
                return dianzan_num;
            }

            public void setDianzan_num(String dianzan_num) {
                this.dianzan_num = dianzan_num;
            }
        }
    }
}
