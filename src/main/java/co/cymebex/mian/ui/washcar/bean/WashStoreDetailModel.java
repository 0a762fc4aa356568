/*
 * Holds the detail of one car wash store inside a data part: its name, phone, address, distance
 * and opening times as text, plus a list of pictures, a list of priced projects, a list of
 * numbered notes and a comment block. The comment block holds an overall score, eight count labels
 * and a list of single comments. Each comment carries its author, project, score, time, text and
 * pictures. Every class here is a plain holder: setters store values as given, and getters return
 * the stored references, lists included, without copying.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * A car wash store: pictures, projects, notes and comments.
 */
public class WashStoreDetailModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The six store fields are all text. Distance and the begin and end times must be parsed
         * before any arithmetic or time comparison, and each field is null until its setter runs.
         */
        private String store_name;
        private String store_tel;
        private String address;
        private String distance;
        private String begin_time;
        private String end_time;
        /**
         * Each picture is wrapped in an ImagesBean with a single img string, not held as a plain
         * string as in the imgs lists of WashCarIndex.
         */
        private List<ImagesBean> images;
        /**
         * Each ProjectBean pairs a project_id with its name, its price as text and its
         * description.
         */
        private List<ProjectBean> project;
        /**
         * There are two different content lists. This one holds ContentBeanX num and con pairs for
         * the store, while comment.content holds ContentBean entries for single comments. The X
         * suffix keeps the two nested class names apart.
         */
        private List<ContentBeanX> content;
        /**
         * This is a single object, not a list. It is null until setComment runs, so code that
         * reads fraction, countnum or content through it must check it first.
         */
        private CommentBean comment;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel = store_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public void setProject(List<ProjectBean> project) {
            this.project = project;
        }

        public List<ContentBeanX> getContent() {
            return content;
        }

        public void setContent(List<ContentBeanX> content) {
            this.content = content;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public static class ImagesBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        public static class ProjectBean {

            private String project_id;
            private String name;
            /**
             * The price is text, as in WashCar items and ProjectSaveModel. No format is enforced
             * here.
             */
            private String price;
            private String describe;

            public String getProject_id() {
                return project_id;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }
        }

        /**
         * The num value is text, so ordering these entries by number needs parsing.
         */
        public static class ContentBeanX {

            private String num;
            private String con;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getCon() {
                return con;
            }

            public void setCon(String con) {
                this.con = con;
            }
        }

        public static class CommentBean {

            /**
             * This is the only numeric field in the model. As a primitive double it reads 0.0 when
             * never set, so a missing score cannot be told apart from a real score of zero.
             */
            private double fraction;
            /**
             * The labels sit in eight fixed slots, title1 to title8, not in a list. A ninth label
             * needs a new field with a getter and setter, and display code must read each slot by
             * name.
             */
            private CountnumBean countnum;
            /**
             * The list is stored as given, so its order is whatever the setter received. It is
             * null until set.
             */
            private List<ContentBean> content;

            public double getFraction() {
                return fraction;
            }

            public void setFraction(double fraction) {
                this.fraction = fraction;
            }

            public CountnumBean getCountnum() {
                return countnum;
            }

            public void setCountnum(CountnumBean countnum) {
                this.countnum = countnum;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public static class CountnumBean {

                private String title1;
                private String title2;
                private String title3;
                private String title4;
                private String title5;
                private String title6;
                private String title7;
                private String title8;

                public String getTitle1() {
                    return title1;
                }

                public void setTitle1(String title1) {
                    this.title1 = title1;
                }

                public String getTitle2() {
                    return title2;
                }

                public void setTitle2(String title2) {
                    this.title2 = title2;
                }

                public String getTitle3() {
                    return title3;
                }

                public void setTitle3(String title3) {
                    this.title3 = title3;
                }

                public String getTitle4() {
                    return title4;
                }

                public void setTitle4(String title4) {
                    this.title4 = title4;
                }

                public String getTitle5() {
                    return title5;
                }

                public void setTitle5(String title5) {
                    this.title5 = title5;
                }

                public String getTitle6() {
                    return title6;
                }

                public void setTitle6(String title6) {
                    this.title6 = title6;
                }

                public String getTitle7() {
                    return title7;
                }

                public void setTitle7(String title7) {
                    this.title7 = title7;
                }

                public String getTitle8() {
                    return title8;
                }

                public void setTitle8(String title8) {
                    this.title8 = title8;
                }
            }

            /**
             * One user comment. Its score is text while the block's fraction is a double, so the
             * score must be parsed before the two can be compared.
             */
            public static class ContentBean {

                private String nickname;
                private String avatar;
                /**
                 * The anonymity flag is kept as text. Nothing in this class hides the nickname or
                 * avatar based on it.
                 */
                private String is_anon;
                private String project_name;
                private String score;
                /**
                 * The score time is text, so sorting comments by it depends on the string format
                 * it arrives in.
                 */
                private String score_time;
                private String sign;
                private String content;
                /**
                 * This list is null when never set, which is not the same as an empty list.
                 */
                private List<String> imgList;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getIs_anon() {
                    return is_anon;
                }

                public void setIs_anon(String is_anon) {
                    this.is_anon = is_anon;
                }

                public String getProject_name() {
                    return project_name;
                }

                public void setProject_name(String project_name) {
                    this.project_name = project_name;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getScore_time() {
                    return score_time;
                }

                public void setScore_time(String score_time) {
                    this.score_time = score_time;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getImgList() {
                    return imgList;
                }

                public void setImgList(List<String> imgList) {
                    this.imgList = imgList;
                }
            }
        }
    }
}
