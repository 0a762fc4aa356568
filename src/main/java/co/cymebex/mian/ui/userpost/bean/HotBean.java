/*
 * Holds a reply as the base model plus a DataBean with one list of rows, each a String id and
 * name, read and written by plain accessors with no checks.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Hot topics offered on the search screen.
 */
public class HotBean extends BaseModel {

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
             * Text, unlike the int id of CommunityHomeNewsModel's HottopicBean, so matching the
             * two needs a conversion, e.g. "12" with 12.
             */
            private String id;
            private String name;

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
        }
    }
}
