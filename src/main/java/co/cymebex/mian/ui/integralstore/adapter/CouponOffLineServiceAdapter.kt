/*
 * Renders one coupon card in a multi-type RecyclerView list, choosing which price, discount and
 * badge views to show from the item's type code and remaining stock. The list adapter calls
 * isForViewType to claim items, inflates the layout from getItemViewLayoutId, then calls convert
 * for each row. Tapping the grab image opens an exchange popup seeded with the user's points.
 * Confirming in the popup hands the coupon id, row position and popup to the listener, so the
 * network request and any popup handling happen outside this class.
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

public class CouponOffLineServiceAdapter(
	context: Context,
	point: String,
	onAdapterNetListener: OnPopupWindowListener
): ItemViewDelegate<AutomobileServiceList>
{
	var context: Context? = context
	/**
	 * Points value passed to every popup this delegate opens; changing it affects only popups
	 * opened afterwards.
	 */
	var pointm: String? = point
	/**
	 * Receives the exchange request; if null, confirming in the popup does nothing.
	 */
	var onAdapterNetListener: OnPopupWindowListener? = onAdapterNetListener

	/**
	 * Every numbered type branch sets each toggled view's visibility, because recycled holders
	 * keep the previous row's state. A type outside 0 to 3 skips all branches and leaves those
	 * views as the last row set them.
	 */
	override fun convert(holder: ViewHolder?, list: AutomobileServiceList?, position: Int) {
		var typename: TextView = holder!!.getView<TextView>(R.id.typename)
		var price = holder.getView<TextView>(R.id.price)
		var title: TextView = holder.getView<TextView>(R.id.title)
		var point: TextView = holder.getView<TextView>(R.id.point)
		var qiang: ImageView = holder.getView<ImageView>(R.id.qiang)
		var count: TextView = holder!!.getView<TextView>(R.id.count)
		var full: TextView  = holder.getView<TextView>(R.id.full)
		var discount = holder.getView<TextView>(R.id.discount)
		var discount_title = holder.getView<TextView>(R.id.discount_title)
		var money_icon = holder.getView<TextView>(R.id.money_icon)
		var biaoshuiyin = holder.getView<ImageView>(R.id.biaoshuiyin)
		var biaoshuiyin_title = holder.getView<TextView>(R.id.biaoshuiyin_title)
		var biaoshi = holder.getView<ImageView>(R.id.biaoshi)
		var biaoshi_title = holder.getView<TextView>(R.id.biaoshi_title)

		// The listener captures this row's item and position, so each bind replaces the previous
		// row's listener on a recycled holder.
		qiang.setOnClickListener(object :View.OnClickListener{
			override fun onClick(v: View?) {
				var popwindow:CouponExchangePopwindow = CouponExchangePopwindow(context!!,list!!)
				popwindow.setOnChangeClickListener(object : View.OnClickListener{
					override fun onClick(v: View?) {
						var map: MutableMap<String, String> = HashMap()
						map.put("id",list!!.id)
						// The request map carries only the coupon id; position and popup go along
						// so the listener can tie the result back to this row.
						onAdapterNetListener?.onPopupwindowListener(5007, UrlConfig.CONVERSION_COUPON,  map, ChangeSuccess::class.java, position,popwindow)
					}
				})
				popwindow.newPoint(pointm)
				popwindow.showPopupWindow(v!!)
			}
		})

		point.setTextColor(ContextCompat.getColor(context!!,R.color.color_FDB243))
		// Integer.parseInt throws NumberFormatException if type is not a plain integer string,
		// which aborts the bind.
		when(Integer.parseInt(list!!.type)){
			0->{
				money_icon.setText("￥")
				StrUtil.setText(price,list.price)
				price.setTypeface(AppTools.getTypeface_DinCondBold(context))
				// Short prices get a larger font, so "50" shows at 45f and "100" at 31f.
				if (list!!.price.length <= 2){
					price.textSize = 45f
				}else{
					price.textSize = 31f
				}
				money_icon.visibility = View.VISIBLE
				price.visibility = View.VISIBLE
				full.visibility = View.GONE
				discount.visibility = View.GONE
				discount_title.visibility = View.GONE
				biaoshuiyin.visibility = View.VISIBLE
				biaoshuiyin_title.visibility = View.VISIBLE
				biaoshi.visibility = View.GONE
				biaoshi_title.visibility = View.GONE
				PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiashuiyin,biaoshuiyin,context)
			}
			// Type 1 shows the price value in the discount view with a suffix label, and hides the
			// currency sign and amount.
			1->{
				money_icon.visibility = View.GONE
				price.visibility = View.GONE
				full.visibility = View.GONE
				discount.visibility = View.VISIBLE
				discount_title.visibility = View.VISIBLE
				discount_title.setText("折")
				discount.setText(list.price)
				biaoshuiyin.visibility = View.VISIBLE
				biaoshuiyin_title.visibility = View.VISIBLE
				biaoshi.visibility = View.GONE
				biaoshi_title.visibility = View.GONE
				PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiashuiyin,biaoshuiyin,context)
			}
			2->{
				money_icon.visibility = View.VISIBLE
				price.visibility = View.VISIBLE
				full.visibility = View.VISIBLE
				discount.visibility = View.GONE
				discount_title.visibility = View.GONE
				money_icon.setText("￥")
				StrUtil.setText(price,list.price)
				price.setTypeface(AppTools.getTypeface_DinCondBold(context))
				if (list!!.price.length <= 2){
					price.textSize = 45f
				}else{
					price.textSize = 31f
				}
				// Type 2 is an amount coupon with a minimum spend, so the voucher_limit text is
				// wrapped into the full label.
				full.setText("满"+list.voucher_limit+"可用")
				biaoshuiyin.visibility = View.VISIBLE
				biaoshuiyin_title.visibility = View.VISIBLE
				biaoshi.visibility = View.GONE
				biaoshi_title.visibility = View.GONE
				PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiashuiyin,biaoshuiyin,context)
			}
			// Type 3 shows no price at all, only the alternate badge image.
			3->{
				money_icon.visibility = View.GONE
				price.visibility = View.GONE
				full.visibility = View.GONE
				discount.visibility = View.GONE
				discount_title.visibility = View.GONE
				biaoshuiyin.visibility = View.GONE
				biaoshuiyin_title.visibility = View.GONE
				biaoshi.visibility = View.VISIBLE
				biaoshi_title.visibility = View.VISIBLE
				PImageLoaderUtils.getInstance().displayIMG(R.mipmap.xianxiabiaoshi,biaoshi,context)
			}
		}
		// A count of zero or below clears the remaining text and swaps the grab image, but the
		// click listener stays attached in both cases.
		if (Integer.parseInt(list.residue_number) > 0){
			StrUtil.setText(count,"剩余"+list.residue_number+"个")
			PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquan4,qiang,context)
		}else{
			PImageLoaderUtils.getInstance().displayIMG(R.mipmap.youhuiquan8,qiang,context)
			StrUtil.setText(count,"")
		}

		StrUtil.setText(typename,list .typetitle)
		StrUtil.setText(title,list .title)
		StrUtil.setText(point,"积分："+list .point)
	}

	override fun getItemViewLayoutId(): Int {
			return R.layout.layout_coupononlineservice_offline
	}

	/**
	 * Claims only items whose agioType is "2"; a null item throws here.
	 */
	override fun isForViewType(item: AutomobileServiceList?, position: Int): Boolean {
		return item!!.agioType == "2"
	}

}
