/*
 * Wraps a response whose data holds sell_car, a list of SellCarBean entries, each of which is only
 * a list of image strings. Reaching one image takes getData, getSell_car, the entry, then getImgs.
 * Each of these returns null when that level was never set.
 */
package co.cymebex.mian.ui.usedcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The sell car page: the pictures of each way to sell.
 */
public class SellCarIndex extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<SellCarBean> sell_car;

        public List<SellCarBean> getSell_car() {
            return sell_car;
        }

        public void setSell_car(List<SellCarBean> sell_car) {
            this.sell_car = sell_car;
        }

        public static class SellCarBean {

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
