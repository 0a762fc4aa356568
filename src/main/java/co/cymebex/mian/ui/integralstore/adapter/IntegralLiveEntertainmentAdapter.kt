package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context

/**
 * 积分商城：生活娱乐的入口格子（type 6）。
 */
class IntegralLiveEntertainmentAdapter(context: Context) : IntegralAutoMobileServiceAdapter(context, 6, "live_entertainment", 4)
