/*
 * Lists the topics the user follows as a DataBean with ListBean rows holding an id, a name, a
 * picture and two counts, read and written through plain accessors.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The topics the user follows.
 */
public class UserFollowListModel extends BaseModel {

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

            /**
             * Unlike the other id fields in this package, which are strings, this one is an int,
             * so it defaults to 0 when never set and needs String.valueOf where a string id is
             * expected.
             */
            private int id;
            private String name;
            private String img;
            /**
             * hotnum and postnum are text, so numeric use needs parsing first.
             */
            private String hotnum;
            /**
             * This row has no follow flag, unlike the TopicListModel rows.
             */
            private String postnum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getHotnum() {
                return hotnum;
            }

            public void setHotnum(String hotnum) {
                this.hotnum = hotnum;
            }

            public String getPostnum() {
                return postnum;
            }

            public void setPostnum(String postnum) {
                this.postnum = postnum;
            }
        }
    }
}
