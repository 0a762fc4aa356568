/*
 * Holds the parsed plate list. The top-level model carries a DataBean whose list holds one
 * ListBean per plate, with its numeric id, plate text and deduction flag. On each response
 * AddPlateCarActivity copies that list into its adapter's list and treats a null list as empty.
 */
package co.cymebex.mian.ui.park.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The user's plates for parking; automatic_deduction "1" pays automatically.
 */
public class UserLicensePlateNumberListModel extends BaseModel {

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
             * id is a primitive int, so an absent id reads 0.
             */
            private int id;
            private String plate_number;
            /**
             * A string flag compared as text, so null and any value other than "1" differ from the
             * enabled value.
             */
            private String automatic_deduction;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getAutomatic_deduction() {
                return automatic_deduction;
            }

            public void setAutomatic_deduction(String automatic_deduction) {
                this.automatic_deduction = automatic_deduction;
            }
        }
    }
}
