/*
 * Holds the parsed details of one car park. DataBean carries an InfoBean with the total and spare
 * space counts and a list of floors, plus the in-progress plates and the balance flag. Each floor
 * ListBean pairs a tier label with that floor's spare spaces. ParkInfoActivity shows the two
 * counts, shows its notice when is_sufficient is "0", and fills its floor grid from the list.
 */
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

        /**
         * ParkInfoActivity calls getInfo() on a 6029 success without a null check, so info must be
         * present there.
         */
        private InfoBean info;
        /**
         * The user's plates with a parking order in progress here, comma-separated.
         */
        private String platenumbers;
        /**
         * "0" when the user's balance can't cover automatic deduction.
         */
        private String is_sufficient;

        public String getPlatenumbers() {
            return platenumbers;
        }

        public void setPlatenumbers(String platenumbers) {
            this.platenumbers = platenumbers;
        }

        public String getIs_sufficient() {
            return is_sufficient;
        }

        public void setIs_sufficient(String is_sufficient) {
            this.is_sufficient = is_sufficient;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private List<ListBean> list;
            /**
             * The counts are primitive ints, so missing values read 0 rather than null. Nothing
             * here checks that spare_space is at most total_space or that the floor counts add up
             * to it.
             */
            private int total_space;
            private int spare_space;

            public int getTotal_space() {
                return total_space;
            }

            public void setTotal_space(int total_space) {
                this.total_space = total_space;
            }

            public int getSpare_space() {
                return spare_space;
            }

            public void setSpare_space(int spare_space) {
                this.spare_space = spare_space;
            }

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
