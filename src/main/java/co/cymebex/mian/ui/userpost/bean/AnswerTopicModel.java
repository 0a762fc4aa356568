/*
 * Holds a reply as the base model plus a DataBean with one list of category rows, each a String id
 * and a topicname. Accessors do no checks, so any level may be null until set.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Question categories (问答分类).
 */
public class AnswerTopicModel extends BaseModel {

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
             * Text, not int: compare it with equals, and parse it with Integer.parseInt when a
             * number is needed, e.g. "5" gives 5.
             */
            private String id;
            private String topicname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTopicname() {
                return topicname;
            }

            public void setTopicname(String topicname) {
                this.topicname = topicname;
            }
        }
    }
}
