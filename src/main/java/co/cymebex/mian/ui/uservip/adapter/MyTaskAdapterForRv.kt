/*
 * Builds a multi-type list adapter for Task rows from a type delegate and an info delegate, and
 * keeps the info delegate in a field.
 */
package co.cymebex.mian.ui.uservip.adapter

import android.app.Activity
import android.content.Context

import co.cymebex.mian.ui.uservip.bean.Task

import com.mireren.model.OnAdapterToastListener
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * 我的任务
 */
class MyTaskAdapterForRv(context: Context, mList: List<Task>, activity: Activity, onAdapterToastListener: OnAdapterToastListener)
    : MultiItemTypeAdapter<Task>(context, mList) {
    /**
     * Holds the same instance registered below, so code in this module can reach the delegate that
     * renders info rows.
     */
    internal var myTaskInfoDelagate: MyTaskInfoDelagate

    init {
        addItemViewDelegate(MyTaskTypeDelagate(context))
        myTaskInfoDelagate = MyTaskInfoDelagate(context, activity, onAdapterToastListener)
        addItemViewDelegate(myTaskInfoDelagate)
    }
}
