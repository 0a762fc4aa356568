/*
 * Binds one coupon row of a multi-type RecyclerView list, selected for items whose agioType is
 * "3", and wires an exchange popup to it. For each bind, convert sets the coupon face by the
 * item's type, the stock text and image, and the title and point labels. Tapping the coupon image
 * builds a CouponExchangePopwindow for that item. Confirming in the popup hands an exchange
 * request for the item's id to the OnPopupWindowListener given at construction, along with the row
 * position and the popup.
 */
package co.cymebex.mian.ui.integralstore.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.global.UrlConfig
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.bean.ChangeSuccess
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.AppTools
import co.cymebex.mian.view.CouponExchangePopwindow

import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.HashMap

class CouponLiveServiceAdapter : ItemViewDelegate<AutomobileServiceList> {
    var context: Context? = null
    /**
     * Point value passed to every exchange popup through newPoint before the popup is shown.
     */
    var pointm: String? = null
    /**
     * When this is null, confirming in the popup does nothing.
     */
    var onAdapterNetListener: OnPopupWindowListener? = null

    constructor(context: Context, point: String, onAdapterNetListener: OnPopupWindowListener) : super() {
        this.context = context
        this.pointm = point
        this.onAdapterNetListener = onAdapterNetListener
    }

    override fun getItemViewLayoutId(): Int {
        // Row layout whose view ids are read in convert.
        return R.layout.layout_coupononlineservice_live
    }

    override fun convert(holder: ViewHolder?, t: AutomobileServiceList?, position: Int) {
        val typename = holder!!.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val point = holder.getView<TextView>(R.id.appoint_btn)
        val qiang = holder.getView<ImageView>(R.id.qiang)
        val count = holder.getView<TextView>(R.id.count)
        val full = holder.getView<TextView>(R.id.full)
        val agio = holder.getView<TextView>(R.id.agio)
        val agio_unit = holder.getView<TextView>(R.id.agio_unit)
        val money_icon = holder.getView<TextView>(R.id.money_icon)

        // Tapping the coupon opens the exchange popup; confirming there requests the exchange
        qiang.setOnClickListener(View.OnClickListener {
            // A new popup is built on every tap and captures the item bound at that moment, so it
            // uses the item bound when the row was last bound.
            val popwindow = CouponExchangePopwindow(context!!, t!!)

            popwindow.setOnChangeClickListener(View.OnClickListener {
                val map = HashMap<String, String>()
                // The item's id is the only entry in the request parameters.
                map["id"] = t!!.getId()
                if (onAdapterNetListener != null) {
                    // Hands over request code 5007, the conversion URL, ChangeSuccess as the
                    // response class, this row's position and the popup itself.
                    onAdapterNetListener!!.onPopupwindowListener(5007, UrlConfig.CONVERSION_COUPON, map, ChangeSuccess::class.java,
                            position, popwindow)
                }
            })
            // The point value is set before showPopupWindow anchors the popup to the tapped view.
            popwindow.newPoint(pointm)

            popwindow.showPopupWindow(it)
        })

        // Colours the point label on every bind.
        point.setTextColor(ContextCompat.getColor(context, R.color.color_FF5D72))

        // Type 0 shows a yuan amount, 1 shows a discount figure with the 折 unit, and 2 shows an
        // amount with its spending limit; each case sets visibility for all five price views.
        when (t!!.type.toInt()) {
            0//金额优惠券
            -> {
                money_icon.text = "￥"
                StrUtil.setText(price, t.getPrice())
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                // Short amounts get a larger font: a price of "50" is drawn at 45sp, while "100"
                // is drawn at 31sp.
                if (t.getPrice().length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                agio.visibility = View.GONE
                agio_unit.visibility = View.GONE
                full.visibility = View.GONE
                money_icon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
            }
            1//折扣优惠券
            -> {
                money_icon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                agio.visibility = View.VISIBLE
                agio_unit.visibility = View.VISIBLE
                agio_unit.text = "折"
                agio.text = t.getPrice()
            }
            2//代金卷
            -> {
                money_icon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                full.visibility = View.VISIBLE
                agio.visibility = View.GONE
                agio_unit.visibility = View.GONE
                money_icon.text = "￥"
                StrUtil.setText(price, t.getPrice())
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                if (t.getPrice().length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                // The limit text reads "满" + limit + "可用"; for example, a limit of 100 gives
                // "满100可用".
                full.setText("满" + t.getVoucher_limit() + "可用")
            }
        }
        // With stock left, the remaining count and the red image are shown. At zero or below, the
        // count is cleared and the other image is shown.
        if (t.getResidue_number().toInt() > 0) {

            StrUtil.setText(count, "剩余" + t.getResidue_number() + "个")

            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquanred, qiang, context)

        } else {
            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquan9,  qiang, context)
            StrUtil.setText(count, "")
        }

        StrUtil.setText(typename, t.getTypetitle())
        StrUtil.setText(title, t.getTitle())
        StrUtil.setText(point, "积分：" + t.getPoint())
    }

    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        // Throws if the item is null.
        return item!!.agioType == "3"
    }
}
