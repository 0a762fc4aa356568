/*
 * Lists every topic as a DataBean holding ListBean rows, each with the topic's id, name, picture,
 * summary, counts and follow flag as strings, with plain accessors and no logic.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * All topics (话题列表).
 */
public class TopicListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored and returned as the same reference, so a caller that edits the returned list
         * changes the model.
         */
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

            /**
             * This ListBean is a different type from the ListBean classes nested in other models,
             * so it must be written as TopicListModel.DataBean.ListBean where those are also in
             * use.
             */
            private String id;
            private String name;
            private String img;
            private String summary;
            /**
             * hotnum and newpostnum are text, so numeric use needs parsing, and a null value must
             * be handled first.
             */
            private String hotnum;
            private String newpostnum;
            /**
             * A string flag here, whereas PostListModel.DataBean.TopicBean.isfollow is an int, so
             * follow checks are written differently for each model.
             */
            private String isfollow;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getHotnum() {
                return hotnum;
            }

            public void setHotnum(String hotnum) {
                this.hotnum = hotnum;
            }

            public String getNewpostnum() {
                return newpostnum;
            }

            public void setNewpostnum(String newpostnum) {
                this.newpostnum = newpostnum;
            }

            public String getIsfollow() {
                return isfollow;
            }

            public void setIsfollow(String isfollow) {
                this.isfollow = isfollow;
            }
        }
    }
}
