/*
 * Holds the community hub's content as one DataBean with four separate sections: activity cards, a
 * community_post title and content, recommended posts and recommended topics. Each section is its
 * own nested type and can be null on its own, so each must be checked before use. Recommended
 * posts reuse the shared PostItem row, while activities and recommended topics have row types
 * defined here. As elsewhere, the accessors only store and return references, with no copying or
 * checks.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The community hub feed.
 */
public class UserCommunityModelNew extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * None of the four section fields has a default, so any one left out of the data stays
         * null while the others are set.
         */
        private ActivityBean activity;
        /**
         * Unlike the other sections, this one holds no list, only a title and content.
         */
        private CommunityPostBean community_post;
        /**
         * Wraps a list of PostItem, so these rows carry every PostItem field, including
         * status_view.
         */
        private RecommendBean recommend;
        private RecommendtopicBean recommendtopic;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public CommunityPostBean getCommunity_post() {
            return community_post;
        }

        public void setCommunity_post(CommunityPostBean community_post) {
            this.community_post = community_post;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public RecommendtopicBean getRecommendtopic() {
            return recommendtopic;
        }

        public void setRecommendtopic(RecommendtopicBean recommendtopic) {
            this.recommendtopic = recommendtopic;
        }

        public static class ActivityBean {

            /**
             * The row type is ListBeanXX, which is separate from the ListBean in
             * RecommendtopicBean and from the ListBean types in other models.
             */
            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            /**
             * One activity card.
             */
            public static class ListBeanXX {

                private String title;
                private String content;
                private String cover_img;
                /**
                 * url is stored as plain text, and nothing here checks that it is well formed or
                 * non-empty.
                 */
                private String url;
                /**
                 * The activity time is a string, not a date type, so any comparison or formatting
                 * has to parse it first.
                 */
                private String activity_time;
                private String label_name;
                /**
                 * num and view_num are text like the other fields, so numeric use requires
                 * parsing.
                 */
                private String num;
                private String view_num;
                /**
                 * is_share is a string flag rather than a boolean, so tests on it compare strings.
                 */
                private String is_share;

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

                public String getIs_share() {
                    return is_share;
                }

                public void setIs_share(String is_share) {
                    this.is_share = is_share;
                }
            }
        }

        public static class CommunityPostBean {

            private String title;
            private String content;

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
        }

        public static class RecommendBean {

            /**
             * Null unless set; an empty list and a missing one are different values.
             */
            private List<PostItem> list;

            public List<PostItem> getList() {
                return list;
            }

            public void setList(List<PostItem> list) {
                this.list = list;
            }
        }

        public static class RecommendtopicBean {

            /**
             * Each entry is RecommendtopicBean.ListBean, which has fewer fields than the
             * TopicListModel topic rows (no summary or counts), so the two cannot be used in place
             * of each other.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * id, name and img match TopicListModel row fields by name, but the types are
                 * unrelated, so values must be copied field by field to move between them.
                 */
                private String id;
                private String name;
                private String img;
                /**
                 * isfollow is a String here, matching the TopicListModel rows but not the int in
                 * PostListModel.DataBean.TopicBean.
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

                public String getIsfollow() {
                    return isfollow;
                }

                public void setIsfollow(String isfollow) {
                    this.isfollow = isfollow;
                }
            }
        }
    }
}
