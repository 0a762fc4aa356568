package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The other icons of the me page; url is where an icon leads.
 */
public class ZantuOther extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UserOrderBean> user_rest;

        public List<UserOrderBean> getUser_rest() {
            return user_rest;
        }

        public void setUser_rest(List<UserOrderBean> user_rest) {
            this.user_rest = user_rest;
        }

        /** An icon, as on the order row. */
        public static class UserOrderBean extends ZantuOrder.DataBean.UserOrderBean {
        }
    }
}
