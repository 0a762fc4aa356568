/*
 * Binds rows of a coupon list with the same title, validity date, badge and amount layout as the
 * selectable coupon rows, but with no selection mark and no background swaps. Whether this
 * delegate claims rows is fixed at construction: isForViewType ignores the item and returns true
 * only when the viewType passed in is 2. convert first loads a fixed local image into used_img. It
 * then branches on agioType for the badge text and offline markers, and on the integer type for
 * the amount views.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.AppTools
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The listener and viewType arrive through the constructor and are copied into fields in init, so
 * the initial value 2 of viewType is always replaced there.
 */
class CouponTimeOutAdapter(context: Activity, onAdapterNetListener: OnPopupWindowListener, viewType: Int) : ItemViewDelegate<AutomobileServiceList> {
     var context: Activity? = null
    var onAdapterNetListener: OnPopupWindowListener? = null
    var viewType = 2
    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_coupontimeout
    }

    /**
     * Since the item is not examined, a delegate built with viewType 2 claims every row of its
     * adapter, and one built with any other value claims none.
     */
    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        return viewType == 2
    }

    init {
        this.context = context
        this.onAdapterNetListener = onAdapterNetListener
        this.viewType = viewType
    }

    override fun convert(holder: ViewHolder?, t: AutomobileServiceList?, position: Int) {
        val typename = holder!!.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val full = holder.getView<TextView>(R.id.full)
        val discount = holder.getView<TextView>(R.id.discount)
        val discountTitle = holder.getView<TextView>(R.id.discountTitle)
        val moneyIcon = holder.getView<TextView>(R.id.moneyIcon)
        val end_time = holder.getView<TextView>(R.id.end_time)
        val biaoshi = holder.getView<ImageView>(R.id.biaoshi)
        val biaoshi_title = holder.getView<TextView>(R.id.biaoshi_title)
        val shuiyin = holder.getView<ImageView>(R.id.shuiyin)
        val left_info = holder.getView<View>(R.id.left_info)
        val view = holder.getView<View>(R.id.backgroundview)
        val used_img = holder.getView<ImageView>(R.id.used_img)
        // This image is loaded on each bind, so a recycled row always shows it.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.yiguoqi, used_img, context
        )
        title.text = t!!.getTitle()
        end_time.text = "有效期至：" + t.getEnd_time()
        // Only "1", "2" and "3" are handled; other agioType values leave the badge text and marker
        // visibility as the previous row bound to this holder set them.
        when (t.agioType) {
            "1" -> {
                typename.text = t.getTypetitle()
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
                biaoshi_title.visibility = View.GONE
            }
            "2" -> {
                typename.text = t.getTypetitle() + " | 线下服务"
                // The label biaoshi_title is toggled together with the biaoshi image, so both show
                // only for agioType "2" with type "3".
                if (t.getType() == "3") {
                    shuiyin.visibility = View.GONE
                    biaoshi.visibility = View.VISIBLE
                    biaoshi_title.visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiabiaoshi2, biaoshi, context)
                } else {
                    shuiyin.visibility = View.VISIBLE
                    biaoshi.visibility = View.GONE
                    biaoshi_title.visibility = View.GONE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxishuiyin2, shuiyin, context)
                }
            }
            "3" -> {
                typename.text = t.getTypetitle()
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
                biaoshi_title.visibility = View.GONE
            }
        }
        // A non-numeric type throws NumberFormatException here, and values outside 0 to 3 leave
        // the amount views untouched.
        var type = t.getType().toInt()
        when (type) {
            0 -> {
                moneyIcon.text = "￥"
                StrUtil.setText(price, t.getPrice())
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                // Prices of one or two characters, such as "20", use size 45, and longer ones,
                // such as "200", use 31.
                if (t.getPrice().length <= 2) {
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
            // Type 1 shows the price text as a discount with the "折" suffix and hides the currency
            // sign, price and caption.
            1 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                discount.visibility = View.VISIBLE
                discountTitle.visibility = View.VISIBLE
                discountTitle.text = "折"
                discount.typeface = AppTools.getTypeface_DinCondBold(context)
                discount.textSize = 45f
                discount.text = t.getPrice()
            }
            2 -> {
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                full.visibility = View.VISIBLE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
                moneyIcon.text = "￥"
                StrUtil.setText(price, t.getPrice())
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                if (t.getPrice().length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                // Type 2 differs from type 0 only in this caption, built from the voucher limit,
                // e.g. "满50可用" for a limit of 50.
                full.text = "满" + t.getVoucher_limit() + "可用"
            }
            // Type 3 hides all amount views, so only the title, badge, date and the image loaded
            // at the top remain.
            3 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
            }
        }
    }

}
