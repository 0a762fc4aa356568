/*
 * Binds one coupon row in the "close" layout as a delegate of a multi-type RecyclerView adapter.
 * It claims a row only when built with mode 1 and the row's position differs from the shared
 * SELECT_POSITION. Binding fills store name, title and expiry, picks badge and background from
 * agioType, then shows a fixed amount, a discount rate, a spend threshold or nothing according to
 * the numeric type. Tapping openview records that position in SELECT_POSITION and notifies the
 * optional listener, so on later binds this delegate declines that position.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.coupon.model.OnAdapterNotifyListener
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.AppTools
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

class CouponOnLineCloseAdapter(context: Activity, onAdapterNetListener: OnPopupWindowListener, i: Int) : ItemViewDelegate<AutomobileServiceList> {

    var context: Activity? = context

    var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener

    /**
     * Holds the mode passed as i; only 1 makes this delegate eligible for any row.
     */
    var viewType: Int? = null

    init {
        viewType = i
    }

    override fun isForViewType(list: AutomobileServiceList?, i: Int): Boolean {

        // The i here is the row position. Example: with SELECT_POSITION 0 and mode 1, positions 1,
        // 2 and 3 match and position 0 is declined; with any other mode nothing matches.
        return SELECT_POSITION!= i && (viewType != null && viewType!! == 1)
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance of this delegate;
         * it starts at 0, so the first row is declined until a tap moves it.
         */
        var SELECT_POSITION=0
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_coupononline_close
    }

    override fun convert(holder: ViewHolder?, list: AutomobileServiceList?, position: Int) {
        val typename = holder!!.getView<TextView>(R.id.typename)

        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        holder.getView<TextView>(R.id.limit_info)
        holder.getView<ImageView>(R.id.qiang)

        holder.getView<TextView>(R.id.count)
        val full = holder.getView<TextView>(R.id.full)
        val discount = holder.getView<TextView>(R.id.discount)
        val discountTitle = holder.getView<TextView>(R.id.discountTitle)
        val moneyIcon = holder.getView<TextView>(R.id.moneyIcon)
        val endTime = holder.getView<TextView>(R.id.endTime)
        val detailShop = holder.getView<TextView>(R.id.detailShop)
        val biaoshi = holder.getView<ImageView>(R.id.biaoshi)
        val biaoshiTitle = holder.getView<TextView>(R.id.biaoshiTitle)
        val shuiyin = holder.getView<ImageView>(R.id.shuiyin)
        holder.getView<View>(R.id.left_info)
        val background = holder.getView<View>(R.id.background)
        val xiala = holder.getView<ImageView>(R.id.xiala)

        // The position recorded is the one passed to this convert call.
        holder.getView<View>(R.id.openview).setOnClickListener {
            SELECT_POSITION = position
            // With no listener set, the tap only changes SELECT_POSITION and nothing is redrawn
            // from here.
            ondatapterNotofylistener?.onRefaresh(position)
        }
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xiala, xiala, context)
        // The item is force-unwrapped, so a null item throws.
        detailShop.text = list!!.store_name

        /**
         * 代金券标题
         */
        title.text = list.title
        endTime.text = "有效期至：" + list.end_time

        /**
         * 优惠卷标识
         */
        when (list.agioType) {
            "1" -> {
                typename.text = list.typetitle
                typename.setBackgroundResource(R.drawable.re_type)
                background.setBackgroundResource(R.mipmap.wodequan6)
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
                biaoshiTitle.visibility = View.GONE
            }
            "2" -> {
                typename.text = list.typetitle + " | " + "线下服务"
                typename.setBackgroundResource(R.drawable.re_type_yerrow)
                background.setBackgroundResource(R.mipmap.wodequan5)
                // Type "3" shows the marker icon and its title and hides the watermark; any other
                // type shows the watermark instead.
                if (list.type == "3") {
                    shuiyin.visibility = View.GONE
                    biaoshi.visibility = View.VISIBLE
                    biaoshiTitle.visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiabiaoshi, biaoshi, context)
                } else {
                    shuiyin.visibility = View.VISIBLE
                    biaoshi.visibility = View.GONE
                    biaoshiTitle.visibility = View.GONE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiashuiyin, shuiyin, context)
                }
            }
            "3" -> {
                typename.text = list.typetitle
                typename.setBackgroundResource(R.drawable.re_type_red)
                background.setBackgroundResource(R.mipmap.wodequan7)
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
                biaoshiTitle.visibility = View.GONE
            }
            else -> {
            }
        }

        /**
         * 优惠券各种情况
         */
        when (list.type.toInt()) {
            0 -> {
                moneyIcon.text = "￥"
                StrUtil.setText(price, list.price)
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                // Short amounts get a larger font: "50" has length 2 and gets 45f, while "100" has
                // length 3 and gets 31f.
                if (list.price.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                full.visibility = View.VISIBLE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
                full.text = "无门槛"
            }
            // Shows the price value as a discount figure with its suffix, hiding the currency
            // amount and threshold.
            1 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                discount.visibility = View.VISIBLE
                discountTitle.visibility = View.VISIBLE
                discountTitle.text = "折"
                discount.typeface = AppTools.getTypeface_DinCondBold(context)
                discount.textSize = 45f
                discount.text = list.price
            }
            2 -> {
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                full.visibility = View.VISIBLE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
                moneyIcon.text = "￥"
                StrUtil.setText(price, list.price)
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                if (list.price.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                // Builds the threshold from voucher_limit, e.g. 100 gives 满100可用.
                full.text = "满" + list.voucher_limit + "可用"
            }
            // Hides every price view, leaving only badge, title, store and expiry.
            3 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
            }
            else -> {
            }
        }

    }

    /**
     * Optional; set it through the setter below to receive a callback when a row is tapped.
     */
    var ondatapterNotofylistener: OnAdapterNotifyListener? = null

    fun setOnAdapterNotifyListener(ondatapterNotofylistener: OnAdapterNotifyListener) {

        this.ondatapterNotofylistener = ondatapterNotofylistener
    }


}
