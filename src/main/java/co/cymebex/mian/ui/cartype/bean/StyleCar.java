/*
 * Holds a list of groups keyed by an int serid plus a name, each group keeping entries that pair
 * an int mid with a name. The two-level shape matches ChooseCarType, but the key fields differ, so
 * code written against one type cannot read the other.
 */
package co.cymebex.mian.ui.cartype.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The models of one series, grouped by year or style (serid).
 */
public class StyleCar extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int serid;
        private String name;
        private List<ListBean> list;

        public int getSerid() {
            return serid;
        }

        public void setSerid(int serid) {
            this.serid = serid;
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
             * mid is the only key on an entry; as an int it reads 0 until set, so within this
             * class a missing mid and a real 0 look the same.
             */
            private int mid;
            private String name;

            public int getMid() {
                return mid;
            }

            public void setMid(int mid) {
                this.mid = mid;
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
