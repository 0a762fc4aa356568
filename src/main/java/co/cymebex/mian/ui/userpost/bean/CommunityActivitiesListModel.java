/*
 * Holds a reply as the base model plus a DataBean with one list of activity rows. Each row has
 * eleven String fields (id, title, content, cover_img, url, activity_time, label_name, num,
 * view_num, start, is_share) with plain accessors. Any field the reply leaves out reads null, and
 * nothing here converts a value to a number, date or boolean.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Community activities (社区活动).
 */
public class CommunityActivitiesListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. An empty list and a missing one differ, so check for null before calling
         * size().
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
            private String cover_img;
            private String url;
            /**
             * Kept as text with no time zone or format applied; a caller that needs a date must
             * parse it itself.
             */
            private String activity_time;
            private String label_name;
            /**
             * Counts are text: Integer.parseInt("120") gives 120, but null or "" throws
             * NumberFormatException, so check before converting.
             */
            private String num;
            private String view_num;
            private String start;
            /**
             * A flag held as text. Test it with equals on a literal, since == on Strings compares
             * references and can be false for equal contents.
             */
            private String is_share;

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

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getActivity_time() {
                return activity_time;
            }

            public void setActivity_time(String activity_time) {
                this.activity_time = activity_time;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getView_num() {
                return view_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getIs_share() {
                return is_share;
            }

            public void setIs_share(String is_share) {
                this.is_share = is_share;
            }
        }
    }
}
