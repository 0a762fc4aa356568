/*
 * Wraps a response whose data holds a plain list of string ids. Callers reach them through getData
 * and then getList, and a null at either step means that level was never set.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The ids of the cart goods that can be bought.
 */
public class CheckUserCart extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
