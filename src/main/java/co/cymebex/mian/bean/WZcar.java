/*
 * Maps the reply listing the cars saved for violation queries. BaseModel carries the envelope, and
 * data wraps one list of cars. DataBean and ListBean both implement Serializable, so a single car
 * or the whole data part can be put into a Bundle. Every car field is a String or an int, and both
 * of those are serializable as well.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * The cars saved for violation queries.
 */
public class WZcar extends BaseModel {
    /**
     * Null until setData is called, so an empty reply leaves it null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing this also needs the stored List implementation to be serializable, because Java
     * serialization walks the field.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A car saved for violation queries; passed between screens as an intent extra.
         */
        public static class ListBean implements Serializable {
            /**
             * An int field, so a car whose id was never set reads as 0 rather than null.
             */
            private int id;
            /**
             * lsprefix and plate_number are stored apart, and nothing here joins them into one
             * plate string.
             */
            private String lsprefix;
            private String plate_number;
            private String engine_number;
            private String frame_number;
            private String cityname;
            private String carorg;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLsprefix() {
                return lsprefix;
            }

            public void setLsprefix(String lsprefix) {
                this.lsprefix = lsprefix;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getEngine_number() {
                return engine_number;
            }

            public void setEngine_number(String engine_number) {
                this.engine_number = engine_number;
            }

            public String getFrame_number() {
                return frame_number;
            }

            public void setFrame_number(String frame_number) {
                this.frame_number = frame_number;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getCarorg() {
                return carorg;
            }

            public void setCarorg(String carorg) {
                this.carorg = carorg;
            }
        }
    }
}
