/*
 * Extends OnAdapterNetListener with a default onNet that does nothing. onTabSelectChangeListener
 * takes extra adapter and list arguments, which it ignores.
 */
package co.cymebex.mian.model

import co.cymebex.mian.ui.uservip.bean.InterestList
import com.mireren.model.OnAdapterNetListener
import com.zhy.adapter.recyclerview.CommonAdapter

interface OnTabSelectChangeListener : OnAdapterNetListener {

    override fun onNet(task: Int, url: String?, parameter: Map<String, String>?, mclass: Class<*>?, position: Int) {
    }

    fun onTabSelectChangeListener(task: Int, url: String?, parameter: HashMap<String, String>?
                                  , mclass: Class<*>?, position: Int, textView: CommonAdapter<InterestList.DataBean.ListBean>
                                  , listdata: ArrayList<InterestList.DataBean.ListBean>) {
        // Only task, url, parameter, mclass and position reach onNet.
        onNet(task, url, parameter, mclass, position)
    }
}
