package co.cymebex.mian.ui.integralstore.bean;

import java.util.List;

/**
 * The stores where a coupon can be used.
 */
public class ApplyShopData {

    private List<ApplyShopList> list;

    public List<ApplyShopList> getList() {
        return list;
    }

    public void setList(List<ApplyShopList> list) {
        this.list = list;
    }
}
