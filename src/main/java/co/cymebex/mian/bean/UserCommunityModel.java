/*
 * Maps the community page reply. BaseModel carries the envelope, and data holds four sections,
 * each a wrapper around one list. The list item types differ. Recommended-topic items and the
 * fourth section's items both have string id, name and img, and the fourth section adds summary
 * and counts. Recommended posts carry int id and topicid, and question items have only id, title
 * and view count. Every field stays null until its setter runs, so a missing section or list
 * reaches callers as null, not as an empty list.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The community page: recommended topics, recommended posts, questions and followed topics.
 */
public class UserCommunityModel extends BaseModel {
    /**
     * Holds all four sections and is null until setData.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each getter returns its section wrapper as stored, which is null for a section that was
     * never set.
     */
    public static class DataBean {
        private RecommendtopicBean recommendtopic;
        private RecommendBean recommend;
        private AnswerBean answer;
        /**
         * The fourth section, whose items add summary and counts to the topic fields.
         */
        private GuanzhuBean guanzhu;

        public RecommendtopicBean getRecommendtopic() {
            return recommendtopic;
        }

        public void setRecommendtopic(RecommendtopicBean recommendtopic) {
            this.recommendtopic = recommendtopic;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public GuanzhuBean getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(GuanzhuBean guanzhu) {
            this.guanzhu = guanzhu;
        }

        /**
         * Wrapper for one list. getList hands back the stored list itself, so changes made through
         * it show in this object.
         */
        public static class RecommendtopicBean {
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * Item ids are Strings here but ints in RecommendBean items, so ids from the two
             * sections cannot be matched with equals directly.
             */
            public static class ListBeanX {
                private String id;
                private String name;
                private String img;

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
            }
        }

        public static class RecommendBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * A recommended post. Its id and topicid are ints, while the topic items of this reply
             * keep id as a String.
             */
            public static class ListBean {
                private int id;
                private int topicid;
                private String title;
                private String img;
                /**
                 * View and comment counts are text. Sorting or summing them needs parsing first,
                 * and Integer.parseInt throws on a value that is not a number.
                 */
                private String view_num;
                private String comment_num;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getTopicid() {
                    return topicid;
                }

                public void setTopicid(int topicid) {
                    this.topicid = topicid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getView_num() {
                    return view_num;
                }

                public void setView_num(String view_num) {
                    this.view_num = view_num;
                }

                public String getComment_num() {
                    return comment_num;
                }

                public void setComment_num(String comment_num) {
                    this.comment_num = comment_num;
                }
            }
        }

        public static class AnswerBean {
            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            /**
             * Question items carry only id, title and view count, all Strings, and have no image
             * field.
             */
            public static class ListBeanXX {
                private String id;
                private String title;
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

                public String getView_num() {
                    return view_num;
                }

                public void setView_num(String view_num) {
                    this.view_num = view_num;
                }
            }
        }

        public static class GuanzhuBean {
            private List<ListBeanXXX> list;

            public List<ListBeanXXX> getList() {
                return list;
            }

            public void setList(List<ListBeanXXX> list) {
                this.list = list;
            }

            /**
             * Has the same id, name and img as ListBeanX plus summary, postnum and hotnum, all
             * Strings. It does not extend ListBeanX, so code written for one item type will not
             * accept the other.
             */
            public static class ListBeanXXX {
                private String id;
                private String name;
                private String img;
                private String summary;
                private String postnum;
                private String hotnum;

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

                public String getPostnum() {
                    return postnum;
                }

                public void setPostnum(String postnum) {
                    this.postnum = postnum;
                }

                public String getHotnum() {
                    return hotnum;
                }

                public void setHotnum(String hotnum) {
                    this.hotnum = hotnum;
                }
            }
        }
    }
}
