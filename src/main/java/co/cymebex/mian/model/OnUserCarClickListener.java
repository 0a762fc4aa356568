/*
 * Passes a chosen UserCar list entry through onCarClick, plus a no-argument onfinish call.
 */
package co.cymebex.mian.model;

import co.cymebex.mian.ui.car.bean.UserCar;

/**
 * 描述:车辆列表监听
 */
public interface OnUserCarClickListener {
    void onCarClick(UserCar.DataBean.ListBean listBean);

    void onfinish();
}
