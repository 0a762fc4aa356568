/*
 * Binds coupon rows whose agioType is "1" inside a multi-type RecyclerView adapter. convert picks
 * one of three layouts from the numeric type field, then sets the stock and text fields every type
 * shares. Tapping the grab image opens a CouponExchangePopwindow for that row. On confirm it hands
 * request code 5007, the coupon URL, the item id, ChangeSuccess and the row position to the
 * listener.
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

/**
 * 类描述：积分中心线上服务
 */
class CouponOnLineServiceAdapter(context: Context, point: String, onAdapterNetListener: OnPopupWindowListener) : ItemViewDelegate<AutomobileServiceList> {

    var context: Context? = context
    /**
     * Point string passed to each popup through newPoint, read at tap time rather than at bind
     * time.
     */
    var pointm: String? = point
    var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_coupononlineservice
    }

    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        // Only rows with agioType "1" use this delegate; a null item throws through !!.
        return item!!.agioType == "1"
    }

    override fun convert(holder: ViewHolder?, item: AutomobileServiceList?, position: Int) {


        val typeName = holder!!.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val pointText = holder.getView<TextView>(R.id.save)
        val qiang = holder.getView<ImageView>(R.id.qiang)
        val count = holder.getView<TextView>(R.id.count)
        val full = holder.getView<TextView>(R.id.full)
        val discount = holder.getView<TextView>(R.id.tv_discount_value)
        val discountTitle = holder.getView<TextView>(R.id.tv_discount_des)
        val moneyIcon = holder.getView<TextView>(R.id.money_icon)

        // A new popup is built on every tap, capturing this row's item and position for the
        // confirm callback.
        qiang.setOnClickListener {

            val popwindow = CouponExchangePopwindow(context!!, item!!)
            popwindow.setOnChangeClickListener {
                val map = HashMap<String, String>()
                map.put("id", item!!.id)
                // The request map holds only the coupon id; the position and popup are passed
                // alongside it.
                onAdapterNetListener?.onPopupwindowListener(5007, UrlConfig.CONVERSION_COUPON, map, ChangeSuccess::class.java, position, popwindow)
            }

            popwindow.newPoint(pointm!!)

            popwindow.showPopupWindow(it)


        }

        pointText.setTextColor(ContextCompat.getColor(context!!, R.color.color_44A0FF))
        // 0优惠券  1折扣券 2代金券

        when (Integer.parseInt(item!!.type)) {
            0 -> {
                moneyIcon.text = "￥"
                StrUtil.setText(price, item.price)

                price.setTypeface(AppTools.getTypeface_DinCondBold(context))
                // Short prices get the larger font: "50" has length 2 and gets 45f, while "100"
                // gets 31f.
                if (item.price.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }

                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                // Type 0 hides the minimum-spend line that type 2 fills.
                full.visibility = View.GONE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
            }
            1 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                // Type 1 swaps the currency and price views for the discount value with the 折
                // suffix, showing item.price as the discount figure.
                discount.visibility = View.VISIBLE
                discountTitle.visibility = View.VISIBLE
                discountTitle.text = "折"
                discount.typeface = AppTools.getTypeface_DinCondBold(context)
                discount.textSize = 45f
                discount.text = item.price
            }
            2 -> {
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                full.visibility = View.VISIBLE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
                moneyIcon.text = "￥"
                StrUtil.setText(price, item.price)
                price.setTypeface(AppTools.getTypeface_DinCondBold(context))
                if (item.price.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                // For example, voucher_limit "100" gives 满100可用.
                full.text = "满" + item.voucher_limit + "可用"
            }
        }

        // residue_number is also parsed as an int. Above zero shows the remaining count with
        // youhuiquan3; zero or below shows youhuiquan7 and clears the count, since the holder may
        // be reused.
        if (Integer.parseInt(item.residue_number) > 0) {

            StrUtil.setText(count, "剩余" + item.residue_number + "个")

            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquan3, qiang, context)

        } else {

            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquan7, qiang, context)
            StrUtil.setText(count, "")

        }

        StrUtil.setText(typeName, item.typetitle)
        StrUtil.setText(title, item.title)
        StrUtil.setText(pointText, "积分：" + item.point)



    }


}
