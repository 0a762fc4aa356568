/*
 * Unwraps the car pictures as data.use_car, a list whose entries carry only an img string. An
 * answer without data leaves getData null.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The car pictures of the me page.
 */
public class CarPhoto extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UseCarBean> use_car;

        public List<UseCarBean> getUse_car() {
            return use_car;
        }

        public void setUse_car(List<UseCarBean> use_car) {
            this.use_car = use_car;
        }

        /**
         * One picture. img keeps the raw string as received; nothing here checks or loads it.
         */
        public static class UseCarBean {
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
