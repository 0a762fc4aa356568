/*
 * Holds a list of region entries under data.list, each with province, carorg, lsprefix and city as
 * text. It is reached by getData().getList(); every value reads null until set, and nothing here
 * validates or groups them.
 */
package co.cymebex.mian.ui.violation.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The regions where violations can be looked up.
 */
public class WeiZhangModel extends BaseModel {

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

        /**
         * Keeps the passed list by reference; a null leaves getList null rather than empty.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One region entry; province and city are separate strings, and nothing here ties a city
         * to its province.
         */
        public static class ListBean {

            private String province;
            private String carorg;
            private String lsprefix;
            private String city;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCarorg() {
                return carorg;
            }

            public void setCarorg(String carorg) {
                this.carorg = carorg;
            }

            public String getLsprefix() {
                return lsprefix;
            }

            public void setLsprefix(String lsprefix) {
                this.lsprefix = lsprefix;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }
}
