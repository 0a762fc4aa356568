/*
 * Models the details response for one post: a BaseModel whose data holds the post itself and a
 * list of its comments. DataEntity pairs a PostEntity, which carries title, author, topic,
 * counters, text and media, with a List of PostCommit. NewImg describes one image, with width and
 * height stored as Strings, and PostEntity keeps these in img_new alongside a plain img list of
 * Strings. Every member is a plain field with accessors, so consumers walk data, then post or
 * list, and must handle null at each level.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class PostDetailsModel extends BaseModel {

    /**
     * This stays null until setData is called; consumers reach the post through
     * getData().getPost(), which throws if either level is null.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without a PostDetailsModel instance.
     */
    public static class DataEntity {

        /**
         * Comments shown under the post; each entry is a PostCommit, and the list may be null or
         * empty.
         */
        private List<PostCommit> list;
        /**
         * The post body; PostEntity is an inner class, so every instance is tied to a DataEntity.
         */
        private PostEntity post;

        public void setPost(PostEntity post) {
            this.post = post;
        }

        public void setList(List<PostCommit> list) {
            this.list = list;
        }

        public PostEntity getPost() {
            return post;
        }

        public List<PostCommit> getList() {
            return list;
        }

        /**
         * Static nested class, so it can be built on its own, unlike PostEntity.
         */
        public static class NewImg{
            private String img;
            /**
             * width and height are Strings, so a caller computing an aspect ratio must parse both;
             * a width of "600" and a height of "400" give a ratio of 1.5.
             */
            private String width;
            private String height;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }

        /**
         * Not declared static, so Java needs an enclosing DataEntity object to construct one,
         * written as dataEntity.new PostEntity().
         */
        public class PostEntity {

            /**
             * Images that carry size data, kept separately from the plain img list of Strings
             * below.
             */
            private List<NewImg> img_new;
            /**
             * is_collection is an int while is_post_collection is a String, so the two flags must
             * be compared in different ways.
             */
            private int is_collection;
            private String topicname;
            /**
             * view_num, comment_num, share_num and dianzan_num are all Strings; convert them
             * before adding, since "3" + "1" concatenates to "31" rather than giving 4.
             */
            private String view_num;
            private String comment_num;
            private List<String> img;
            private String userimg;
            /**
             * is_follow is a String, not a boolean or int, so checks on it must compare text.
             */
            private String is_follow;
            private String subhead;
            private String title;
            private String share_num;
            private String create_at;
            private String summary;
            /**
             * user_level and id are ints and default to 0 when never set, unlike the String
             * fields, which default to null.
             */
            private int user_level;
            private String topic_img;
            private int id;
            private String username;
            /**
             * type and video are plain Strings; nothing here limits the values type may take or
             * requires video to be set.
             */
            private String type;
            private String video;
            private String user_level_img;
            /**
             * content holds a List of Strings rather than one String, and it is null until
             * setContent is called.
             */
            private List<String> content;
            private String dianzan_num;
            private String is_post_collection; //收藏

            public String getUser_level_img() {
                return user_level_img;
            }

            public void setUser_level_img(String user_level_img) {
                this.user_level_img = user_level_img;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the stored list, not a copy, so edits made through it change this
             * PostEntity.
             */
            public List<NewImg> getImg_new() {
                return img_new;
            }

            public void setImg_new(List<NewImg> img_new) {
                this.img_new = img_new;
            }

            public String getIs_post_collection() {
                return is_post_collection;
            }

            public void setIs_post_collection(String is_post_collection) {
                this.is_post_collection = is_post_collection;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setComment_num(String comment_num) {
                this.comment_num = comment_num;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }

            public void setDianzan_num(String dianzan_num) {
                this.dianzan_num = dianzan_num;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public void setUserimg(String userimg) {
                this.userimg = userimg;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }

            public void setTopicname(String topicname) {
                this.topicname = topicname;
            }

            public void setSubhead(String subhead) {
                this.subhead = subhead;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIs_collection(int is_collection) {
                this.is_collection = is_collection;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }

            public void setTopic_img(String topic_img) {
                this.topic_img = topic_img;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setShare_num(String share_num) {
                this.share_num = share_num;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getSummary() {
                return summary;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getView_num() {
                return view_num;
            }

            public String getDianzan_num() {
                return dianzan_num;
            }

            public List<String> getImg() {
                return img;
            }

            public String getUserimg() {
                return userimg;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public String getTopicname() {
                return topicname;
            }

            public String getSubhead() {
                return subhead;
            }

            public String getTitle() {
                return title;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public List<String> getContent() {
                return content;
            }

            public String getTopic_img() {
                return topic_img;
            }

            public int getUser_level() {
                return user_level;
            }

            public int getId() {
                return id;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getShare_num() {
                return share_num;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
