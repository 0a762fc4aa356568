/*
 * A plain holder of category rows, each with a String id and topicname. Unlike AnswerTopicModel,
 * it neither extends BaseModel nor wraps the list in a DataBean, so getList() returns the rows
 * directly.
 */
package co.cymebex.mian.ui.userpost.bean;

import java.util.List;

/**
 * Question categories to pick from when asking.
 */
public class GetAnswerTopic {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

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
