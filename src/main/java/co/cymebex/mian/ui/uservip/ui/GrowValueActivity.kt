/*
 * Shows three rows fed from one loaded GrowValue: onCreate builds the list and adapter and starts
 * the load, onSucceedV2 rebuilds the rows from the result, and onFailedV2 shows a retry screen or
 * a toast. The loaded value is kept in growValue, shared by the rows and by the tab listener,
 * which refreshes the info part when the title row's selection changes.
 */
package co.cymebex.mian.ui.uservip.ui

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.model.OnTabSelectAdapter
import co.cymebex.mian.net.HttpIntent
import co.cymebex.mian.ui.uservip.adapter.GrowValueAdapterForRy
import co.cymebex.mian.ui.uservip.bean.GrowValue
import co.cymebex.mian.ui.uservip.bean.GrowValueType

import com.mireren.base.ActivitySupport
import com.mireren.bean.BaseModel

/**
 * 成长值：等级（标题行 0）、所选等级的权益（1）、各等级的要求（2）
 */
class GrowValueActivity : ActivitySupport() {

    private val dataBean = ArrayList<GrowValueType>()
    private var adapter: GrowValueAdapterForRy? = null
    private var growValue: GrowValue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grow_value)
        setCtenterTitle("成长值")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = GrowValueAdapterForRy(context, dataBean)
        // 标题行选中的等级换了，权益行跟着换
        adapter!!.getTitleView().setOnGrowAdapter(object : OnTabSelectAdapter {
            // Ignores position, and does nothing before the first load because growValue is still
            // null then.
            override fun onSelect(position: Int) {
                growValue?.let { adapter!!.getInfo().notifyDataSetChanged(it) }
            }
        })
        recyclerView.adapter = adapter
        netLoad()
    }

    private fun netLoad() {
        val params = HashMap<String, String>()
        // 6163 is the request code matched in both callbacks below; changing it here means
        // changing it there too.
        requestV2(6163, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_LEVEL_INTER, context),
                true, true, GrowValue::class.java)
    }

    override fun onSucceedV2(what: Int, model: Any?) {
        super.onSucceedV2(what, model)
        when (what) {
            6163 -> {
                netError(false)
                growValue = model as GrowValue
                // Clearing first keeps a reload, such as one after a retry, from stacking rows:
                // two successes would otherwise give six rows instead of three.
                dataBean.clear()
                for (type in 0..2) {
                    val row = GrowValueType()
                    row.type = type
                    row.growValue = growValue
                    dataBean.add(row)
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onFailedV2(what: Int, model: Any?) {
        super.onFailedV2(what, model)
        when (what) {
            6163 -> {
                val m = model as BaseModel
                // Kotlin == is null-safe here, so a null errorCode falls to the toast branch.
                if ("404" == m.errorCode) {
                    netError(true, View.OnClickListener { netLoad() })
                } else {
                    showToastFiled(m.errorMessage)
                }
            }
        }
    }
}
