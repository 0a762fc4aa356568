/*
 * Models a BaseModel payload whose data holds one UserBean and a list of LevellistBean entries.
 * UserBean mixes int fields (userid, levelcurrent, is_auth, isdouble) with String amounts and
 * names. LevellistBean does the same, with levelid, is_get and is_use as its only ints. All nested
 * types are static, so each can be built on its own. The accessors only store and return
 * references, so callers share the same objects and list; unset Strings and the list are null, and
 * unset ints are 0.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

import java.util.List;

public class UserAmountModel extends BaseModel {
    
    /**
     * Null until set; getData hands back this same instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single UserBean. It is null when not set, so callers reading user fields must check it
         * first.
         */
        private UserBean user;
        /**
         * Stored as given, and getLevellist returns this very list, so adding or removing entries
         * through it changes the model. It is null, not empty, when never set, and entries keep
         * whatever order the list was filled in.
         */
        private List<LevellistBean> levellist;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<LevellistBean> getLevellist() {
            return levellist;
        }

        public void setLevellist(List<LevellistBean> levellist) {
            this.levellist = levellist;
        }

        /**
         * Per-user values. Only the int fields have a non-null default, which is 0.
         */
        public static class UserBean {

            /**
             * Held as an int, whereas ShopCar keeps userid as a String. Comparing the two needs a
             * conversion such as String.valueOf.
             */
            private int userid;
            private int levelcurrent;
            private String levelimg;
            private String levelname;
            /**
             * money, integral_amount, nextintegral_amount and total_amount are Strings, so any
             * comparison or sum needs parsing first. Compared as Strings, "10" sorts before "9".
             */
            private String money;
            private String integral_amount;
            private String nextintegral_amount;
            private String nextlevelname;
            private String nextimg;
            /**
             * Reads 0 when absent, the same as an explicit 0.
             */
            private int is_auth;
            private String shorts;

            /**
             * Declared apart from the other amounts but handled the same way: a plain String with
             * no default.
             */
            private String total_amount;


            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public int getIsdouble() {
                return isdouble;
            }

            public void setIsdouble(int isdouble) {
                this.isdouble = isdouble;
            }

            /**
             * Declared after its accessors. Java allows fields anywhere in the class body, so the
             * placement has no effect; the field reads 0 until set.
             */
            private int isdouble;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }

            public int getLevelcurrent() {
                return levelcurrent;
            }

            public void setLevelcurrent(int levelcurrent) {
                this.levelcurrent = levelcurrent;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getIntegral_amount() {
                return integral_amount;
            }

            public void setIntegral_amount(String integral_amount) {
                this.integral_amount = integral_amount;
            }

            public String getLevelimg() {
                return levelimg;
            }

            public void setLevelimg(String levelimg) {
                this.levelimg = levelimg;
            }

            public String getNextlevelname() {
                return nextlevelname;
            }

            public void setNextlevelname(String nextlevelname) {
                this.nextlevelname = nextlevelname;
            }

            public String getNextintegral_amount() {
                return nextintegral_amount;
            }

            public void setNextintegral_amount(String nextintegral_amount) {
                this.nextintegral_amount = nextintegral_amount;
            }

            public String getNextimg() {
                return nextimg;
            }

            public void setNextimg(String nextimg) {
                this.nextimg = nextimg;
            }

            public String getShorts() {
                return shorts;
            }

            public void setShorts(String shorts) {
                this.shorts = shorts;
            }
        }

        /**
         * One entry of levellist. Its levelname is independent of UserBean.levelname, and nothing
         * here links the two.
         */
        public static class LevellistBean {

            private int levelid;
            private String levelname;
            private String icon;
            private String no_icon;
            /**
             * is_get and is_use are ints that default to 0. Every other value in this class except
             * levelid is a String that defaults to null.
             */
            private int is_get;
            private int is_use;
            private String introduce;
            private String use_time;
            private String rule;
            /**
             * cishu, plate_number, time and store are plain Strings; none are parsed or checked
             * here.
             */
            private String cishu;
            private String plate_number;
            private String time;
            private String store;

            public int getLevelid() {
                return levelid;
            }

            public void setLevelid(int levelid) {
                this.levelid = levelid;
            }

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNo_icon() {
                return no_icon;
            }

            public void setNo_icon(String no_icon) {
                this.no_icon = no_icon;
            }

            public int getIs_get() {
                return is_get;
            }

            public void setIs_get(int is_get) {
                this.is_get = is_get;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCishu() {
                return cishu;
            }

            public void setCishu(String cishu) {
                this.cishu = cishu;
            }

            public String getStore() {
                return store;
            }

            public void setStore(String store) {
                this.store = store;
            }
        }
    }
}
