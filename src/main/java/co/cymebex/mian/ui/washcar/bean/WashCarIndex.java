/*
 * Holds the car wash page data: a list of flow steps, each with its own list of image strings.
 */
package co.cymebex.mian.ui.washcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The car wash page: the pictures of the wash flow.
 */
public class WashCarIndex extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This list and each step's imgs list are returned as the stored references and stay null
         * until set. A reader should check both for null before iterating.
         */
        private List<CarWashFlowBean> car_wash_flow;

        public List<CarWashFlowBean> getCar_wash_flow() {
            return car_wash_flow;
        }

        public void setCar_wash_flow(List<CarWashFlowBean> car_wash_flow) {
            this.car_wash_flow = car_wash_flow;
        }

        public static class CarWashFlowBean {

            private List<String> imgs;

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }
    }
}
