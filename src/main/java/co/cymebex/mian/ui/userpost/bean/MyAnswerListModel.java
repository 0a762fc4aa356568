/*
 * Holds a reply as the base model plus a DataBean with one list of rows, each with five String
 * fields: id, title, content, create_at and view_num. Accessors only store and return, so a field
 * missing from the reply reads null.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The questions the user asked (我的提问).
 */
public class MyAnswerListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. Check for null before calling size() or iterating, since an empty list
         * and a missing one are different cases.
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

            private String id;
            private String title;
            private String content;
            /**
             * Kept as raw text, so any date parsing or sorting by time is left to the caller.
             * Sorting the strings themselves compares them character by character.
             */
            private String create_at;
            private String view_num;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }
        }
    }
}
