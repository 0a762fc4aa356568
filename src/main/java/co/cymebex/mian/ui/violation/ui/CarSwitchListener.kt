package co.cymebex.mian.ui.violation.ui

import android.view.View
import co.cymebex.mian.model.OnUserCarClickListener
import co.cymebex.mian.ui.car.bean.UserCar
import co.cymebex.mian.utils.RyDialogUtils

/**
 * 违章记录页标题栏的切换车辆：弹出车辆列表，选中的车成为默认车后重新查询它的违章历史
 */
class CarSwitchListener(val activity: NewViolationRecordActivity, val userCar: UserCar) : View.OnClickListener {

    override fun onClick(v: View?) {
        RyDialogUtils.getInstaces(activity.context).showViewPagerDialog(userCar, object : OnUserCarClickListener {
            override fun onCarClick(listBean: UserCar.DataBean.ListBean) {
                // the dialog has made the chosen car the only default one in userCar, so the
                // 1040 handling picks it, sets mId and loads its history
                activity.onSucceedV2(1040, userCar)
            }

            override fun onfinish() {
            }
        }, "5", activity.mLocation)
    }
}
