package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context

/**
 * 积分商城：现金消费的入口格子（type 4），一行三个。
 */
class IntegralCarCashAdapter(context: Context) : IntegralAutoMobileServiceAdapter(context, 4, "car_cash", 3)
