/*
 * Binds one used-coupon row in a RecyclerView list by filling the adapter_couponused layout from
 * an AutomobileServiceList item. convert first sets the parts every row shares: the used marker
 * image, the shop, the title and the expiry date. Then two separate switches run. agioType picks
 * the type label and which of the biaoshi and shuiyin images is visible, and type picks how the
 * coupon value is shown: a cash amount, a discount figure or nothing. isForViewType looks only at
 * the typeView passed to the constructor, so this delegate takes every item when typeView is 3 and
 * no item otherwise.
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

class CouponUsedAdapter : ItemViewDelegate<AutomobileServiceList> {
    /**
     * Defaults to 3, but the constructor always overwrites it, and isForViewType reads nothing
     * else.
     */
    var typeView: Int = 3
    var context: Activity? = null
    var onAdapterNetListener: OnPopupWindowListener? = null

    constructor(context: Activity, onAdapterNetListener: OnPopupWindowListener, typeView: Int) {
        this.context = context
        this.onAdapterNetListener = onAdapterNetListener
        this.typeView = typeView
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.adapter_couponused
    }

    /**
     * Both holder and list are forced non-null with !!, so a null from the framework throws a
     * NullPointerException. Holders are recycled, which is why each branch below sets the
     * visibility of every view it touches instead of relying on the layout defaults.
     */
    override fun convert(holder: ViewHolder?, list: AutomobileServiceList?, i: Int) {
        val typeName = holder!!.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val full = holder.getView<TextView>(R.id.full)
        val discount = holder.getView<TextView>(R.id.discount)
        val discountTitle = holder.getView<TextView>(R.id.discount_title)
        val moneyIcon = holder.getView<TextView>(R.id.money_icon)
        val endTime = holder.getView<TextView>(R.id.end_time)
        val biaoshi = holder.getView<ImageView>(R.id.biaoshi)
        val biaoshiTitle = holder.getView<TextView>(R.id.biaoshi_title)
        val shuiyin = holder.getView<ImageView>(R.id.shuiyin)
        holder.getView<View>(R.id.left_info)
        holder.getView<View>(R.id.time_hint)
        val usedImg = holder.getView<ImageView>(R.id.used_img)
        val usedShop = holder.getView<TextView>(R.id.used_shop)
        //已使用
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.yishiyong,usedImg,context)
        // Shown as "Shop used:" followed by use_shop, and the next lines set the title and "Valid
        // until:" followed by end_time.
        usedShop!!.setText("使用店铺："+list!!.use_shop)
        title!!.setText(list.title)
        endTime!!.setText("有效期至："+list.end_time)

        // agioType is matched as a string. Only "2" adds the " | 线下服务" suffix and can show an
        // image. "1" and "3" show the plain typetitle with all three marker views hidden.
        when (list.agioType) {
            "1" -> {
                typeName!!.setText(list.typetitle)
                shuiyin!!.setVisibility(View.GONE)
                biaoshi!!.setVisibility(View.GONE)
                biaoshiTitle!!.setVisibility(View.GONE)
            }
            "2" -> {
                typeName!!.setText(list.typetitle + " | 线下服务")
                // In the "2" case, type "3" shows biaoshi with its title and hides shuiyin, and
                // any other type shows shuiyin instead. In either case exactly one of the two
                // images ends up visible.
                if (list.type == "3") {
                    shuiyin!!.setVisibility(View.GONE)
                    biaoshi!!.setVisibility(View.VISIBLE)
                    biaoshiTitle!!.setVisibility(View.VISIBLE)
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiabiaoshi2, biaoshi, context)
                } else {
                    shuiyin!!.setVisibility(View.VISIBLE)
                    biaoshi!!.setVisibility(View.GONE)
                    biaoshiTitle!!.setVisibility(View.GONE)
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxishuiyin2, shuiyin, context)
                }
            }
            "3" -> {
                typeName!!.setText(list.typetitle)
                shuiyin!!.setVisibility(View.GONE)
                biaoshi!!.setVisibility(View.GONE)
                biaoshiTitle!!.setVisibility(View.GONE)
            }
            else -> {
            }
        }

        // Here type is parsed to an Int, whereas above it is compared as a string, so a
        // non-numeric type throws NumberFormatException at this line.
        when (list.type.toInt()) {
            0 -> {
                moneyIcon!!.setText("￥")
                StrUtil.setText(price, list.price)
                price!!.setTypeface(AppTools.getTypeface_DinCondBold(context))
                // The font size is based on the length of the price text: "100" gets 31sp and "50"
                // gets 45sp, so three or more characters fit in the same box.
                if (list.price.length > 2) {
                    price.setTextSize(31f)
                } else {
                    price.setTextSize(45f)
                }
                moneyIcon.setVisibility(View.VISIBLE)
                price!!.setVisibility(View.VISIBLE)
                full!!.setVisibility(View.VISIBLE)
                discount!!.setVisibility(View.GONE)
                discountTitle!!.setVisibility(View.GONE)
                full.setText("无门槛")
            }
            // For a percentage-style coupon, price holds the discount figure and is shown beside
            // the "折" label. The currency sign and the threshold text are hidden.
            1 -> {
                moneyIcon!!.setVisibility(View.GONE)
                price!!.setVisibility(View.GONE)
                full!!.setVisibility(View.GONE)
                discount!!.setVisibility(View.VISIBLE)
                discountTitle!!.setVisibility(View.VISIBLE)
                discountTitle.setText("折")
                discount.setTypeface(AppTools.getTypeface_DinCondBold(context))
                discount.setTextSize(45f)
                discount.setText(list.price)
            }
            // Same layout as type 0, but the threshold reads "满<voucher_limit>可用", so a
            // voucher_limit of 100 gives "满100可用" in place of "无门槛".
            2 -> {
                moneyIcon!!.setVisibility(View.VISIBLE)
                price!!.setVisibility(View.VISIBLE)
                full!!.setVisibility(View.VISIBLE)
                discount!!.setVisibility(View.GONE)
                discountTitle!!.setVisibility(View.GONE)
                moneyIcon.setText("￥")
                StrUtil.setText(price, list.price)
                price.setTypeface(AppTools.getTypeface_DinCondBold(context))
                if (list.price.length > 2) {
                    price.setTextSize(31f)
                } else {
                    price.setTextSize(45f)
                }
                full.setText("满"+list.voucher_limit+"可用")
            }
            // All value views are hidden, which leaves only the type label, title, shop and date.
            3 -> {
                moneyIcon!!.setVisibility(View.GONE)
                price!!.setVisibility(View.GONE)
                full!!.setVisibility(View.GONE)
                discount!!.setVisibility(View.GONE)
                discountTitle!!.setVisibility(View.GONE)
            }
            else -> {

            }
        }
    }

    /**
     * Ignores both the item and its position.
     */
    override fun isForViewType(listBean: AutomobileServiceList?, i: Int): Boolean {
        return typeView==3
    }
}
