/*
 * Binds one coupon card in a multi-type RecyclerView list. The card's row is chosen by a shared
 * selected position and a view-type flag. `convert` fills the card's text, badges and amount area
 * from one `AutomobileServiceList` item. It also wires two buttons. The apply button opens
 * `ApplyShopActivity` for the item's store. The send button opens a share popup whose success and
 * failure messages are passed to whatever `OnAdapterToastListener` was given to
 * `setOnAdapterToastListener`. Two string codes on the item drive the layout: `agioType` picks the
 * badge and background, and `type` picks how the amount is shown.
 */
package co.cymebex.mian.ui.coupon.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.cymebex.R
import co.cymebex.mian.ui.integralstore.activity.ApplyShopActivity
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList
import co.cymebex.mian.ui.integralstore.model.OnPopupWindowListener
import co.cymebex.mian.utils.AppTools

import com.mireren.bean.ShareModel
import com.mireren.model.OnAdapterToastListener
import com.mireren.utils.PImageLoaderUtils
import com.mireren.utils.StrUtil
import com.mireren.widget.ShowSharePopWindow
import com.zhy.adapter.recyclerview.base.ItemViewDelegate
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Each argument is copied into a nullable `var`, so the fields can be reassigned or cleared after
 * construction. The click handlers and image calls read whatever value the field holds at that
 * moment.
 */
class CouponOnLineServiceAdapter(context: Activity, onAdapterNetListener: OnPopupWindowListener, viewType: Int)
    : ItemViewDelegate<AutomobileServiceList?> {

    var context: Activity? = context
    var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener
    var viewType: Int? = viewType
    /**
     * Stays null until `setOnAdapterToastListener` is called. Share results that arrive before
     * then are dropped without notice.
     */
    var onadaptertoastlistener: OnAdapterToastListener? = null
    /**
     * Claims a row only when its position equals `CouponOnLineCloseAdapter.SELECT_POSITION` and
     * `viewType` is 1, so at most one position matches at a time. For example, with
     * `SELECT_POSITION` = 3 and `viewType` = 1, only position 3 uses this layout, and with
     * `viewType` = 2 no position does.
     */
    override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
        if (CouponOnLineCloseAdapter.SELECT_POSITION == position && viewType != null && viewType == 1) {
            return true
        } else {
            return false
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_coupononline
    }

    /**
     * Throws if the holder is null. The item is also treated as non-null: the `t!!` reads below
     * throw a `NullPointerException` for a null item.
     */
    override fun convert(holder: ViewHolder?, t: AutomobileServiceList?, position: Int) {
        if (holder == null) {
            throw NullPointerException()
        }
        var typeName = holder.getView<TextView>(R.id.typename)
        val price = holder.getView<TextView>(R.id.price)
        val title = holder.getView<TextView>(R.id.title)
        val catEntProfile = holder.getView<TextView>(R.id.catEntProfile)
        val qiangImage = holder.getView<ImageView>(R.id.qiang)
        val countView = holder.getView<TextView>(R.id.count)
        val fullView = holder.getView<TextView>(R.id.full)          //满多少可用
        val discountView = holder.getView<TextView>(R.id.discount)  //折扣
        val discountTitle = holder.getView<TextView>(R.id.discountTitle)    //XX折扣
        val moneyIcon = holder.getView<TextView>(R.id.money)        //金额符号
        val endTime = holder.getView<TextView>(R.id.endTime)
        var biaoshiImage = holder.getView<ImageView>(R.id.biaoshiImage)        //标示图片
        var biaoshiTitle = holder.getView<TextView>(R.id.biaoshiTitle)         //标示文字
        var shuiyin = holder.getView<ImageView>(R.id.shuiyin)        //水印图片
        var send = holder.getView<TextView>(R.id.send)        //赠送
        var apply = holder.getView<TextView>(R.id.apply)        //申请
        var detail = holder.getView<TextView>(R.id.detail)        //详情
        var shopDetail = holder.getView<TextView>(R.id.shopDetail)        //商家详情
        var left_info = holder.getView<View>(R.id.left_info)
        var right_info = holder.getView<View>(R.id.right_info)
        // The listener captures this bind's item and replaces any listener left on the recycled
        // view. `store_id` is sent to `ApplyShopActivity` under the extra key "sid".
        apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@CouponOnLineServiceAdapter.context == null) throw NullPointerException()
                this@CouponOnLineServiceAdapter.context!!.startActivity(Intent(this@CouponOnLineServiceAdapter.context, ApplyShopActivity::class.java)
                        .putExtra("sid", t!!.store_id)
                )
            }
        })
        send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new popup is built on every click. Its callback checks the toast listener at
                // the moment each result arrives, not when the row was bound.
                var pop = ShowSharePopWindow(this@CouponOnLineServiceAdapter.context,
                        "", "", object : OnAdapterToastListener {
                    override fun onSuccess(msg: String) {
                        if (this@CouponOnLineServiceAdapter.onadaptertoastlistener != null) {
                            this@CouponOnLineServiceAdapter.onadaptertoastlistener!!.onSuccess(msg)
                        }
                    }

                    override fun onFiled(msgl: String) {
                        if (this@CouponOnLineServiceAdapter.onadaptertoastlistener != null) {
                            this@CouponOnLineServiceAdapter.onadaptertoastlistener!!.onFiled(msgl)
                        }
                    }
                })
                pop.showPopupWindow(v)
                // 8 is the value of `View.GONE`, so these two calls pass the hidden state to the
                // popup's write and report entries.
                pop.setWriteVisiable(8)
                pop.setReportVisiable(8)

                // The share model is built from the item's four share fields and handed over only
                // after the popup has been shown.
                var model = ShareModel()
                if (t == null) throw NullPointerException()
                model.setUrl(t!!.getShare_url())
                if (t == null) throw NullPointerException()
                model.setContent(t!!.getShare_content())
                if (t == null) throw NullPointerException()
                model.setTitle(t!!.getShare_title())
                if (t == null) throw NullPointerException()
                model.setImgurl(t!!.getShare_imagename())
                pop.setShareModel(model)
            }
        })
        title.text = t!!.title
        endTime.text = "有效期至：" + t!!.end_time
        // Only the exact string "0" hides the send button. Any other value, including null, shows
        // it.
        if (t!!.isgive == "0") {        //赠送：0不能   1能
            send.visibility = View.GONE
        } else {
            send.visibility = View.VISIBLE
        }
        // Because rows are recycled, an `agioType` outside "1", "2" and "3" leaves the label,
        // background and badge views as the previous item set them.
        when (t!!.agioType) {
            "1" -> {
                typeName.setText(t!!.typetitle)
                typeName.setBackgroundResource(R.drawable.re_type)
                right_info.setBackgroundResource(R.mipmap.wodequan6)
                shuiyin.visibility = View.GONE
                biaoshiImage.visibility = View.GONE
                biaoshiTitle.visibility = View.GONE
            }
            "2" -> {
                typeName.setText(t!!.typetitle + " | 线下服务")
                typeName.setBackgroundResource(R.drawable.re_type_yerrow)
                right_info.setBackgroundResource(R.mipmap.wodequan5)
                // Only `type` "3" shows the offline icon and its text. Every other type shows the
                // general watermark instead, so exactly one of the two is visible for `agioType`
                // "2".
                if (t!!.type == "3") {       //显示线下服务图标
                    shuiyin.visibility = View.GONE
                    biaoshiImage.visibility = View.VISIBLE
                    biaoshiTitle.visibility = View.VISIBLE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiabiaoshi, biaoshiImage, context)
                } else {        //其它显示 通用水印
                    shuiyin.visibility = View.VISIBLE
                    biaoshiImage.visibility = View.GONE
                    biaoshiTitle.visibility = View.GONE
                    PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.xianxiashuiyin, shuiyin, context)
                }

            }
            "3" -> {
                typeName.setText(t!!.typetitle)
                typeName.setBackgroundResource(R.drawable.re_type_red)
                right_info.setBackgroundResource(R.mipmap.wodequan7)
                shuiyin.visibility = View.GONE
                biaoshiImage.visibility = View.GONE
                biaoshiTitle.visibility = View.GONE
            }
        }
        // `parseInt` throws a `NumberFormatException` if `type` is null or not numeric. A number
        // outside 0–3 changes none of the amount views, so they keep the recycled row's state.
        when (Integer.parseInt(t!!.type)) {
            0 -> {      //无门槛
                moneyIcon.text = "￥"
                StrUtil.setText(price, t!!.price)
                price.setTypeface(AppTools.getTypeface_DinCondBold(context))
                // Font size depends on the length of the price string. For example, "50" has 2
                // characters and gets 45f, while "100" has 3 and gets 31f. A null price throws
                // here.
                if (t!!.price!!.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                fullView.visibility = View.VISIBLE
                discountView.visibility = View.GONE
                discountTitle.visibility = View.GONE
                fullView.text = "无门槛"
            }
            // The discount branch shows `price` as is next to "折". For example, a price of "8" is
            // displayed as 8折. The currency sign and threshold line are hidden.
            1 -> {      //打折
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                fullView.visibility = View.GONE
                discountView.visibility = View.VISIBLE
                discountTitle.visibility = View.VISIBLE
                discountTitle.text = "折"
                discountView.setTypeface(AppTools.getTypeface_DinCondBold(context))
                discountView.textSize = 45f
                discountView.text = t!!.price
            }
            // Same amount display as type 0, but the threshold line shows `voucher_limit`. For
            // example, a limit of 100 reads "满100可用".
            2 -> {      //满减
                moneyIcon.visibility = View.VISIBLE
                price.visibility = View.VISIBLE
                fullView.visibility = View.VISIBLE
                discountView.visibility = View.GONE
                discountTitle.visibility = View.GONE
                moneyIcon.text = "￥"
                StrUtil.setText(price, t!!.price)
                price.setTypeface(AppTools.getTypeface_DinCondBold(context))
                if (t!!.price!!.length <= 2) {
                    price.textSize = 45f
                } else {
                    price.textSize = 31f
                }
                fullView.text = "满${t!!.voucher_limit}可用"
            }
            // Type 3 hides the whole amount area. This is the same type code that shows the
            // offline icon under `agioType` "2".
            3 -> {
                moneyIcon.visibility = View.GONE
                price.visibility = View.GONE
                fullView.visibility = View.GONE
                discountView.visibility = View.GONE
                discountTitle.visibility = View.GONE
            }
        }
        // The description and store name are set for every item, whatever its type codes.
        detail.text = t!!.describe
        shopDetail.text = t!!.store_name
    }

    /**
     * Replaces any earlier listener. Open popups pick up the new one too, because their callbacks
     * read the field when they fire.
     */
    fun setOnAdapterToastListener(onadaptertoastlistener: OnAdapterToastListener) {
        this.onadaptertoastlistener = onadaptertoastlistener
    }
}
