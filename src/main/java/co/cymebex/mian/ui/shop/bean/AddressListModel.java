/*
 * Wraps a response whose data holds one list of AddressList entries. Callers reach the entries
 * through getData and then getList, and either step returns null when that level was never set.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The regions below a region.
 */
public class AddressListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AddressList> list;

        public List<AddressList> getList() {
            return list;
        }

        public void setList(List<AddressList> list) {
            this.list = list;
        }
    }
}
