/*
 * Binds one row of a coupon-choosing RecyclerView list as an ItemViewDelegate, claiming only items
 * whose isopen is 0. convert reads an AutomobileServiceList and fills the row in three passes.
 * First, agioType picks the badge text, the badge and card backgrounds and the offline markers.
 * Next, the numeric type picks which amount views show and how. Last, the check mark is shown when
 * the item's id matches the "couponid" value in the shared preferences opened at construction.
 * Because rows are recycled, each handled branch sets every affected view's visibility explicitly.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.cymebex.R
import co.cymebex.mian.ui.coupon.model.OnAdapterNotifyListener
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.utils.AppTools
import com.mireren.global.AppConfig
import com.mireren.utils.LCSharedPreferencesHelper
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * The context passed in is kept for image loading and fonts, and a preferences helper on
 * AppConfig.SHARED_PATH is built once in init, so convert does not reopen it for each row.
 */
class CouponSelectAdapter(context: Context) : ItemViewDelegate<AutomobileServiceList> {

    var context: Context? = null
    var sharedPreferencesHelper: LCSharedPreferencesHelper? = null
    var ondatapterNotofylistener: OnAdapterNotifyListener? = null
    fun setOnAdapterNotifyListener(ondatapterNotofylistener: OnAdapterNotifyListener) {
        this.ondatapterNotofylistener = ondatapterNotofylistener
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_couponselect
    }

    /**
     * The item is asserted non-null, so a null item throws NullPointerException; rows with any
     * isopen other than 0 are left for another delegate.
     */
    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        return item!!.isopen == 0
    }

    init {
        this.context = context
        sharedPreferencesHelper = LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH)
    }

    override fun convert(holder: ViewHolder?, t: AutomobileServiceList?, position: Int) {
        val typename = holder!!.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val time = holder.getView<TextView>(R.id.time)
        val qiang = holder.getView<ImageView>(R.id.qiang)
        val count = holder.getView<TextView>(R.id.count)
        val full = holder.getView<TextView>(R.id.full)
        val discount = holder.getView<TextView>(R.id.discount)
        val discountTitle = holder.getView<TextView>(R.id.discountTitle)
        val moneyIcon = holder.getView<TextView>(R.id.moneyIcon)
        val end_time = holder.getView<TextView>(R.id.end_time)
        val biaoshi = holder.getView<ImageView>(R.id.biaoshi)
        val shuiyin = holder.getView<ImageView>(R.id.shuiyin)
        val left_info = holder.getView<View>(R.id.left_info)
        val backgroundview = holder.getView<View>(R.id.backgroundview)
        val select = holder.getView<ImageView>(R.id.select)
        title.text = t!!.getTitle()
        end_time.text = "有效期至：" + t.getEnd_time()
        // agioType is compared as a string and only "1", "2" and "3" are handled; any other value
        // leaves the badge, background and marker views as this holder last had them.
        when (t.agioType) {
            "1" -> {
                typename.text = t.getTypetitle()
                typename.setBackgroundResource(R.drawable.re_type)
                backgroundview.setBackgroundResource(R.mipmap.wodequan6)
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
            }
            "2" -> {
                typename.text = t.getTypetitle() + " | 线下服务"
                typename.setBackgroundResource(R.drawable.re_type_yerrow)
                backgroundview.setBackgroundResource(R.mipmap.wodequan5)
                // This is a string comparison on the same field that the amount switch below
                // parses as an integer.
                if (t.getType() == "3") {
                    shuiyin.visibility = View.GONE
                    biaoshi.visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiabiaoshi, biaoshi, context)
                } else {
                    shuiyin.visibility = View.VISIBLE
                    biaoshi.visibility = View.GONE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiashuiyin, shuiyin, context)
                }
            }
            "3" -> {
                typename.text = t.getTypetitle()
                typename.setBackgroundResource(R.drawable.re_type_red)
                backgroundview.setBackgroundResource(R.mipmap.wodequan7)
                shuiyin.visibility = View.GONE
                biaoshi.visibility = View.GONE
            }
        }
        // type must parse as an integer; a non-numeric value throws NumberFormatException, which
        // convert does not catch, and values outside 0 to 3 change no amount views.
        var type = t.getType().toInt()
        when (type) {
            0 -> {
                moneyIcon.text = "￥"
                StrUtil.setText(price, t.getPrice())
                price.typeface = AppTools.getTypeface_DinCondBold(context)
                // Short prices get the larger font: "50" has length 2 and is drawn at 45, while
                // "100" has length 3 and drops to 31.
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
            // Type 1 puts the price value into the discount field with the "折" suffix and hides
            // the currency sign, price and caption.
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
                // This layout matches type 0 except that the caption carries the minimum spend
                // from getVoucher_limit, e.g. a limit of 100 gives "满100可用".
                full.text = "满" + t.getVoucher_limit() + "可用"
            }
            // Type 3 hides every amount view, leaving the title, badge and date.
            3 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                full.visibility = View.GONE
                discount.visibility = View.GONE
                discountTitle.visibility = View.GONE
            }
        }
        // The check mark image is loaded on every bind, and the block below decides only whether
        // it is visible.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xuanzhongyhq, select, context)
        // Show the check mark only on the coupon whose id was stored as selected
        try {
            if (t.getId().toString() == sharedPreferencesHelper!!.getValue("couponid")) {
                select.visibility = View.VISIBLE
            } else {
                select.visibility = View.GONE
            }
        } catch (e: Exception) {
            select.visibility = View.GONE
        }
    }
}
