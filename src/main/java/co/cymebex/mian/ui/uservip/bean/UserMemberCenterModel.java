/*
 * Holds the member-centre response as a BaseModel with one DataBean. Its lists match the rows the
 * member delegates draw: user entries hold the level name, icon and growth value; gifts have a
 * title and url; benefits have an image and title; centre banners have an image and url; recharge
 * entries have only an image. It also holds the two background images, a car-service list with its
 * heading, and two named task lists. Every value is kept as text or as a list, with no conversion
 * in this class.
 */
package co.cymebex.mian.ui.uservip.bean;

import co.cymebex.mian.ui.integralstore.bean.AutomobileAervice;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The member centre: the user's level, the gifts, rights, services and tasks.
 */
public class UserMemberCenterModel extends BaseModel {

    /**
     * Null until set; all page content sits inside it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * Shares its name with the background that VipGradeInfoV4Delagate loads behind the level
         * card, which also opens GrowValueActivity on tap.
         */
        private String member_rules_bj;
        /**
         * Shares its name with the background that VipInterestInfoDelagate loads before it adds
         * the benefit rows.
         */
        private String member_quanyi_bj;
        /**
         * A list, although the delegates that show a user entry read only index 0; with an empty
         * list those rows leave their views unchanged.
         */
        private List<UserBean> user;
        /**
         * Only the first gift's title and url are shown on the top level card; its img list is not
         * read by that delegate.
         */
        private List<MemberGiftBean> member_gift;
        /**
         * Each entry becomes one icon-and-title child of the benefits row, in list order.
         */
        private List<MemberBenefitsBean> member_benefits;
        /**
         * Each entry becomes one tappable banner image, and its url goes to netIntent unchanged.
         */
        private List<MemberCenterBean> member_center;
        /**
         * Only the first entry's image is shown on the account row, and an empty list skips the
         * image load.
         */
        private List<UserRechargeBean> user_recharge;
        /**
         * Heading text for the exchange row, written before the service entries are added.
         */
        private String automobile_service_name;
        /**
         * Each service entry adds one brand-name text, and every one of them posts the same shop
         * message when tapped.
         */
        private List<AutomobileAervice> automobile_service;
        /**
         * Heading of one task group; the task rows that follow carry their own status.
         */
        private String news_user_name;
        /**
         * Each Task's status, "0", "1" or "2", decides whether its row shows a go-to button, a
         * claim button or a disabled claimed label.
         */
        private List<Task> news_user_list;
        /**
         * Heading of the second task group, used the same way as news_user_name.
         */
        private String everyday_name;
        /**
         * Read the same way as news_user_list, so the same three status values drive the buttons.
         */
        private List<Task> everyday_list;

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

        public String getMember_rules_bj() {
            return member_rules_bj;
        }

        public void setMember_rules_bj(String member_rules_bj) {
            this.member_rules_bj = member_rules_bj;
        }

        public String getMember_quanyi_bj() {
            return member_quanyi_bj;
        }

        public void setMember_quanyi_bj(String member_quanyi_bj) {
            this.member_quanyi_bj = member_quanyi_bj;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<MemberGiftBean> getMember_gift() {
            return member_gift;
        }

        public void setMember_gift(List<MemberGiftBean> member_gift) {
            this.member_gift = member_gift;
        }

        public List<MemberBenefitsBean> getMember_benefits() {
            return member_benefits;
        }

        public void setMember_benefits(List<MemberBenefitsBean> member_benefits) {
            this.member_benefits = member_benefits;
        }

        public List<MemberCenterBean> getMember_center() {
            return member_center;
        }

        public void setMember_center(List<MemberCenterBean> member_center) {
            this.member_center = member_center;
        }

        public List<UserRechargeBean> getUser_recharge() {
            return user_recharge;
        }

        public void setUser_recharge(List<UserRechargeBean> user_recharge) {
            this.user_recharge = user_recharge;
        }

        public String getAutomobile_service_name() {
            return automobile_service_name;
        }

        public void setAutomobile_service_name(String automobile_service_name) {
            this.automobile_service_name = automobile_service_name;
        }

        public List<AutomobileAervice> getAutomobile_service() {
            return automobile_service;
        }

        public void setAutomobile_service(List<AutomobileAervice> automobile_service) {
            this.automobile_service = automobile_service;
        }

        public String getNews_user_name() {
            return news_user_name;
        }

        public void setNews_user_name(String news_user_name) {
            this.news_user_name = news_user_name;
        }

        public List<Task> getNews_user_list() {
            return news_user_list;
        }

        public void setNews_user_list(List<Task> news_user_list) {
            this.news_user_list = news_user_list;
        }

        public String getEveryday_name() {
            return everyday_name;
        }

        public void setEveryday_name(String everyday_name) {
            this.everyday_name = everyday_name;
        }

        public List<Task> getEveryday_list() {
            return everyday_list;
        }

        public void setEveryday_list(List<Task> everyday_list) {
            this.everyday_list = everyday_list;
        }

        /**
         * One user level record. Every field is a string, numbers and flags included, so any
         * arithmetic or comparison needs parsing first.
         */
        public static class UserBean {

            private String levelname;
            private String levelimg;
            private String levelcurrent;
            private String nextimg;
            /**
             * Shown as is, with no number formatting, on both the account row and the top level
             * card.
             */
            private String growth_value;
            private String growth_value_ratio;
            private String enter_site;
            private String shorts;
            private String shorts_site;
            private String is_biggest;

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }

            public String getLevelimg() {
                return levelimg;
            }

            public void setLevelimg(String levelimg) {
                this.levelimg = levelimg;
            }

            public String getLevelcurrent() {
                return levelcurrent;
            }

            public void setLevelcurrent(String levelcurrent) {
                this.levelcurrent = levelcurrent;
            }

            public String getNextimg() {
                return nextimg;
            }

            public void setNextimg(String nextimg) {
                this.nextimg = nextimg;
            }

            public String getGrowth_value() {
                return growth_value;
            }

            public void setGrowth_value(String growth_value) {
                this.growth_value = growth_value;
            }

            public String getGrowth_value_ratio() {
                return growth_value_ratio;
            }

            public void setGrowth_value_ratio(String growth_value_ratio) {
                this.growth_value_ratio = growth_value_ratio;
            }

            public String getEnter_site() {
                return enter_site;
            }

            public void setEnter_site(String enter_site) {
                this.enter_site = enter_site;
            }

            public String getShorts() {
                return shorts;
            }

            public void setShorts(String shorts) {
                this.shorts = shorts;
            }

            public String getShorts_site() {
                return shorts_site;
            }

            public void setShorts_site(String shorts_site) {
                this.shorts_site = shorts_site;
            }

            public String getIs_biggest() {
                return is_biggest;
            }

            public void setIs_biggest(String is_biggest) {
                this.is_biggest = is_biggest;
            }
        }

        /**
         * img here is a list of addresses, unlike the single img string of the other beans.
         */
        public static class MemberGiftBean {

            private String title;
            private List<String> img;
            private String url;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Only an image and a title; a benefit carries no link, so its row has nothing to open.
         */
        public static class MemberBenefitsBean {

            private String title;
            private String img;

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
        }

        /**
         * An image with its link; the link is handed to netIntent unchanged.
         */
        public static class MemberCenterBean {

            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Only an image; the recharge tap target is fixed in the account row and is not taken from
         * here.
         */
        public static class UserRechargeBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
