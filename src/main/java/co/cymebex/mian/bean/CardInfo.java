/*
 * Holds a nested tree of one post and a list of entries under it, plus an int timestamp, all as
 * mutable getter and setter pairs with no logic. CardInfo owns a DataEntity, which owns one
 * PostEntity and a List of ListEntity. Each nested type is a non-static inner class, so its
 * instances exist only attached to an instance of the class around it. Nothing is checked or
 * computed here: null fields, null or empty lists and number-like Strings pass through unchanged,
 * and readers must handle them.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class CardInfo extends BaseModel {

    /**
     * Null until setData is called; getData returns whatever was last set, including null.
     */
    private DataEntity data;
    /**
     * A 32-bit int, so it holds values only up to Integer.MAX_VALUE (2147483647); no unit or
     * conversion is applied here.
     */
    private int timestamp;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public DataEntity getData() {
        return data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Non-static inner class: building one directly needs an enclosing CardInfo, as in
     * cardInfo.new DataEntity().
     */
    public class DataEntity {

        /**
         * Single post object; null until setPost runs.
         */
        private PostEntity post;

        /**
         * The list reference is stored as given, not copied, so later changes the caller makes to
         * that list show through getList.
         */
        private List<ListEntity> list;

        public void setPost(PostEntity post) {
            this.post = post;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public PostEntity getPost() {
            return post;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Inner class of DataEntity, so each PostEntity carries a hidden reference to its
         * DataEntity, which in turn references its CardInfo.
         */
        public class PostEntity {
            private String id;
            private String title;
            private String topicname;
            private String summary;
            private String username;
            private String create_at;
            private String userimg;
            /**
             * is_collection and is_follow are Strings, not booleans; this class attaches no
             * meaning to their values, so any comparison is up to the caller.
             */
            private String is_collection;
            private String is_follow;
            private String content;
            /**
             * The counters from share_num through view_num are Strings, so arithmetic or sorting
             * on them needs parsing first, and a non-numeric value fails only at that parse.
             */
            private String share_num;
            private String comment_num;
            private String dianzan_num;
            private String view_num;
            /**
             * Image list held by reference like the outer list; null when never set.
             */
            private List<String> img;

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopicname(String topicname) {
                this.topicname = topicname;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public void setDianzan_num(String dianzan_num) {
                this.dianzan_num = dianzan_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            /**
             * Stores the caller's list itself, so a later change to that list changes what getImg
             * returns.
             */
            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTopicname() {
                return topicname;
            }

            public String getSummary() {
                return summary;
            }

            public String getUsername() {
                return username;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getIs_collection() {
                return is_collection;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public String getContent() {
                return content;
            }

            public String getShare_num() {
                return share_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getDianzan_num() {
                return dianzan_num;
            }

            public String getView_num() {
                return view_num;
            }

            public List<String> getImg() {
                return img;
            }
        }

        /**
         * One entry of DataEntity's list; also an inner class, so each instance is tied to an
         * enclosing DataEntity.
         */
        public class ListEntity {
            /**
             * cid and is_expert are ints while the other fields are Strings, so when never set
             * they read as 0 rather than null.
             */
            private int cid;
            private String content;
            private String username;
            private String create_at;
            private String userimg;
            /**
             * dianzan_down_num and dianzan_num are separate String counters; nothing here enforces
             * any relation between them.
             */
            private String dianzan_down_num;
            private String dianzan_num;
            private int is_expert;

            public void setCid(int cid) {
                this.cid = cid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public void setDianzan_down_num(String dianzan_down_num) {
                this.dianzan_down_num = dianzan_down_num;
            }

            public void setDianzan_num(String dianzan_num) {
                this.dianzan_num = dianzan_num;
            }

            public void setIs_expert(int is_expert) {
                this.is_expert = is_expert;
            }

            public int getCid() {
                return cid;
            }

            public String getContent() {
                return content;
            }

            public String getUsername() {
                return username;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getDianzan_down_num() {
                return dianzan_down_num;
            }

            public String getDianzan_num() {
                return dianzan_num;
            }

            public int getIs_expert() {
                return is_expert;
            }
        }
    }
}
