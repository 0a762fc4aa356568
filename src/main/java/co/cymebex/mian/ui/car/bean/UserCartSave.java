/*
 * Wraps a single car item under the name list, not a collection of items.
 */
package co.cymebex.mian.ui.car.bean;

public class UserCartSave {
    private UserCar.DataBean.ListBean list;

    public UserCar.DataBean.ListBean getList() {
        return list;
    }

    public void setList(UserCar.DataBean.ListBean list) {
        this.list = list;
    }
}
