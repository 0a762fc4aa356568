/*
 * Wraps a maintenance schedule response: it extends BaseModel and adds a data object whose list
 * has one ListBean per row, reached through getData().getList(). Each level may be null if it was
 * never set, so callers walk data, then list, then the row, checking each step.
 */
package co.cymebex.mian.ui.maintain.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The maintenance schedule of a car model: one row per service interval.
 */
public class BaoyangXQModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Row fields keep their names as they stand; number, gongli, date and the rest are
             * strings with no format checked here, so any parsing is left to callers.
             */
            private String number;
            private String year;
            private String gongli;
            private String date;
            /**
             * The only numeric field of a row: a row where it was never set reports 0, not null,
             * so 0 cannot tell an absent value from a real zero.
             */
            private int first;
            private String xiangmu;
            private String cailiao;
            private String fuwu;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getGongli() {
                return gongli;
            }

            public void setGongli(String gongli) {
                this.gongli = gongli;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getFirst() {
                return first;
            }

            public void setFirst(int first) {
                this.first = first;
            }

            public String getXiangmu() {
                return xiangmu;
            }

            public void setXiangmu(String xiangmu) {
                this.xiangmu = xiangmu;
            }

            public String getCailiao() {
                return cailiao;
            }

            public void setCailiao(String cailiao) {
                this.cailiao = cailiao;
            }

            public String getFuwu() {
                return fuwu;
            }

            public void setFuwu(String fuwu) {
                this.fuwu = fuwu;
            }
        }
    }
}
