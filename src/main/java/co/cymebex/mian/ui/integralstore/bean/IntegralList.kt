/*
 * Holds one integral-store entry: a type code, ads, a point string, a line-view flag, and three
 * groups (car cash, automobile service, live entertainment), each with two nullable lists and a
 * name.
 */
package co.cymebex.mian.ui.integralstore.bean

import co.cymebex.mian.bean.FindAdsModel

data class IntegralList(
        val type: Int,
        val list: List<FindAdsModel.DataBean.ListBean>?,
        val automobile_service: List<AutomobileAervice>?,
        val automobile_service_list: List<AutomobileServiceList>?,
        val car_cash: List<AutomobileAervice>?,
        val car_cash_list: List<AutomobileServiceList>?,
        val live_entertainment: List<AutomobileAervice>?,
        val live_entertainment_list: List<AutomobileServiceList>?,
        val enableLineView: Boolean,
        val car_cash_name: String,
        val automobile_service_name: String,
        val live_entertainment_name: String,
        val point: String,
        val t_name: String = ""
) {
}
