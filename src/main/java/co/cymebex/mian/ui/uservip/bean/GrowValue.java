/*
 * Holds the parsed growth-value response: a BaseModel carrying a DataBean with two image fields
 * for the user and the level_list. GrowValueShowDelagate reaches level_list through GrowValueType
 * and draws only entries whose type is 0. For each such entry it uses img, growth_value and
 * enter_site, putting "0" in place of a null value. Each level also holds an is_user_level string
 * and a list of interests, each with a category name, an image and an is_get string.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The member levels with what each gives, and the user's own level.
 */
public class GrowValue extends BaseModel {

    /**
     * GrowValueShowDelagate reads data.level_list with no null check, so a row built from this
     * object needs data and level_list set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String user_img;
        private String user_level_img;
        /**
         * Iterated in list order, so the order given here is the order in which the levels appear
         * on screen.
         */
        private List<LevelListBean> level_list;

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_level_img() {
            return user_level_img;
        }

        public void setUser_level_img(String user_level_img) {
            this.user_level_img = user_level_img;
        }

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public void setLevel_list(List<LevelListBean> level_list) {
            this.level_list = level_list;
        }

        /**
         * One level entry; its type alone decides whether GrowValueShowDelagate draws it.
         */
        public static class LevelListBean {

            /**
             * Only the value 0 is drawn by GrowValueShowDelagate; any other value is skipped.
             */
            private int type;
            private String img;
            /**
             * Kept as text and shown as is before " 成长值", so "1000" gives "1000 成长值" and null
             * gives "0 成长值".
             */
            private String growth_value;
            /**
             * Shown with a leading plus: "3" gives "+3 进场次数".
             */
            private String enter_site;
            private String is_user_level;
            private List<InterestsBean> interests;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getGrowth_value() {
                return growth_value;
            }

            public void setGrowth_value(String growth_value) {
                this.growth_value = growth_value;
            }

            public String getEnter_site() {
                return enter_site;
            }

            public void setEnter_site(String enter_site) {
                this.enter_site = enter_site;
            }

            public String getIs_user_level() {
                return is_user_level;
            }

            public void setIs_user_level(String is_user_level) {
                this.is_user_level = is_user_level;
            }

            public List<InterestsBean> getInterests() {
                return interests;
            }

            public void setInterests(List<InterestsBean> interests) {
                this.interests = interests;
            }

            /**
             * One interest of a level; all three fields are plain strings with no parsing here.
             */
            public static class InterestsBean {

                private String cate_name;
                private String img;
                private String is_get;

                public String getCate_name() {
                    return cate_name;
                }

                public void setCate_name(String cate_name) {
                    this.cate_name = cate_name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getIs_get() {
                    return is_get;
                }

                public void setIs_get(String is_get) {
                    this.is_get = is_get;
                }
            }
        }
    }
}
