/*
 * A BaseModel whose data holds the single suijipwd string. The class only stores and returns that
 * value, with no formatting or checks.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;

/**
 * The random code that proves a member right at the store.
 */
public class UserLevelinterestsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested data is null until set, so getData must be checked before getSuijipwd.
     */
    public static class DataBean {

        private String suijipwd;

        public String getSuijipwd() {
            return suijipwd;
        }

        public void setSuijipwd(String suijipwd) {
            this.suijipwd = suijipwd;
        }
    }
}
