package co.cymebex.mian.ui.park.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * A car park and the free spaces on each of its floors.
 */
public class GetParkingInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String tier;
                private int spare_space;

                public String getTier() {
                    return tier;
                }

                public void setTier(String tier) {
                    this.tier = tier;
                }

                public int getSpare_space() {
                    return spare_space;
                }

                public void setSpare_space(int spare_space) {
                    this.spare_space = spare_space;
                }
            }
        }
    }
}
