/*
 * Holds one response as a list of groups, each with a numeric bid, a name and a list of entries
 * that each pair a numeric pserid with a name. There is no logic beyond getters and setters, so
 * readers walk data, then each group's list, checking each level for null.
 */
package co.cymebex.mian.ui.cartype.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The series of one brand, grouped by maker (bid), each with its models (pserid).
 */
public class ChooseCarType extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * bid is an int here, while ChooseCarTypeBean keeps bid as a String, so copying a group
         * into a row needs a conversion, for example 12 becomes "12".
         */
        private int bid;
        private String name;
        private List<ListBean> list;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * pserid is also an int here but a String in ChooseCarTypeBean, and it reads 0 until
             * set.
             */
            private int pserid;
            private String name;

            public int getPserid() {
                return pserid;
            }

            public void setPserid(int pserid) {
                this.pserid = pserid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
