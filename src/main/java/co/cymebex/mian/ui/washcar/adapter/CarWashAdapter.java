/*
 * Builds one list row per car wash shop: the logo as a circle, the score, name, address, distance,
 * lowest price and a row of tag labels. Rows are reused through convertView, so every shown value,
 * including the label row, is set again on each call. Tags arrive as a comma-separated string of
 * numbers, which are turned into labels from AppConfig.strings.
 */
package co.cymebex.mian.ui.washcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.bean.CarWashModel;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class CarWashAdapter extends CommonAdapter {
	public CarWashAdapter(Context context, List mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list is untyped, so each item must be a ListBean or the cast throws.
		CarWashModel.DataBean.ListBean bean= (CarWashModel.DataBean.ListBean) mDatas.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_carwashshop, null);
		}
		GlideImageView icon = ViewHolder.get(convertView, R.id.shopimg);
		TextView rank = ViewHolder.get(convertView, R.id.rank);
		TextView shopname = ViewHolder.get(convertView, R.id.shop_name);
		TextView shopaddress = ViewHolder.get(convertView, R.id.shop_address);
		TextView distance = ViewHolder.get(convertView, R.id.distance);
		FlowLayout flowLayout = ViewHolder.get(convertView, R.id.pop_product_color);
		TextView pricestart = ViewHolder.get(convertView, R.id.price_start);
		icon.setCircle(true);
		icon.loadImage(bean.getLogo(), R.drawable.small_image);
		// An empty score shows as 0.0 instead of a blank.
		if(TextUtils.isEmpty(bean.getScore().getPing())){
			StrUtil.setText(rank, "0.0");
		}else {
			StrUtil.setText(rank, bean.getScore().getPing());
		}
		// Concatenating with "" turns a null name into the text null instead of passing null on.
		StrUtil.setText(shopname,  ""+bean.getStore_name());
		StrUtil.setText(shopaddress,  ""+bean.getAddress());
		StrUtil.setText(distance,  bean.getDistance());
		StrUtil.setText(pricestart,  ""+bean.getPrice_low());
		// Label ids are 1-based indexes into AppConfig.strings
		if(!TextUtils.isEmpty(bean.getScore().getSign())){
			String[] stringsId = bean.getScore().getSign().split(",");
			// Both branches add the same labels. Clearing first removes the labels that a recycled
			// row kept from the shop it showed before.
			if(flowLayout.getChildCount() > 0)
			{
				flowLayout.removeAllViews();
				for (int i=0;i<stringsId.length;i++){
					TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small,flowLayout, false);
					tv.setBackgroundResource(R.drawable.topic_label_normal);
					tv.setTextColor(Color.parseColor("#3B9FF7"));
					// Stops at the first empty entry. For example, a sign of "2,,5" splits into
					// "2", "" and "5", so only the label for 2 is added, and the view inflated for
					// the empty entry is never attached.
					if(stringsId[i].equals("")||stringsId==null){
						break;
					}
					int id = Integer.parseInt(stringsId[i]);
					// An entry of "3" shows AppConfig.strings[2]. A non-numeric entry makes
					// parseInt throw, and an entry of 0 gives index -1.
					tv.setText(AppConfig.strings[id-1]);
					flowLayout.addView(tv);
				}
			}else {
				for (int i=0;i<stringsId.length;i++){
					TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small,flowLayout, false);
					tv.setBackgroundResource(R.drawable.topic_label_normal);
					tv.setTextColor(Color.parseColor("#3B9FF7"));
					if(stringsId[i].equals("")||stringsId==null){
						break;
					}
					int id = Integer.parseInt(stringsId[i]);
					tv.setText(AppConfig.strings[id-1]);
					flowLayout.addView(tv);
				}
			}
		}else {
			// A shop without tags still has to clear the labels left by the row's previous shop.
			flowLayout.removeAllViews();
		}
		// Runs on every path, including the one where the labels were only cleared.
		flowLayout.specifyLines(1);

		return convertView;
	}
}
