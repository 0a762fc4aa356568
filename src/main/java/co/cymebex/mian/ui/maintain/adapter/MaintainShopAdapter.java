/*
 * Fills each row of a shop list for a ListView-style adapter, reusing recycled row views and
 * finding child views through ViewHolder. Each row shows the shop's score, name, address, distance
 * and logo. It also shows labels built from a comma-separated index list in the item's sign field
 * and mapped through AppConfig.strings. The select field holds the position of the one row drawn
 * with the checked icon. Callers change it with setSelect and must refresh the list for the icons
 * to redraw.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainShopAddress;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.global.AppConfig;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MaintainShopAdapter extends CommonAdapter {
	public MaintainShopAdapter(Context context, List mDatas) {
		super(context, mDatas);
	}
	/**
	 * Position of the checked row; starting at 0 means the first row shows as checked until
	 * setSelect is called.
	 */
	int select = 0;

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		MaintainShopAddress.DataBean.ListBean listBean = (MaintainShopAddress.DataBean.ListBean) mDatas.get(i);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_maintainshop, null);
		}
		ImageView shopImg = ViewHolder.get(convertView, R.id.shopimg);
		TextView rank = ViewHolder.get(convertView, R.id.rank);
		TextView shopName = ViewHolder.get(convertView, R.id.shop_name);
		TextView shopAddress = ViewHolder.get(convertView, R.id.shop_address);
		TextView distance = ViewHolder.get(convertView, R.id.distance);
		FlowLayout popProductColor = ViewHolder.get(convertView, R.id.pop_product_color);
		ImageView isselect = ViewHolder.get(convertView, R.id.isselect);

		// A whole-number score gets ".0" added, so "4" shows as "4.0". A score like "4.5" can
		// never equal an int cast to float, so its raw text is shown instead.
		int rankfloat = StrUtil.parseInt(listBean.getScore());
		if (StrUtil.parseFloat(listBean.getScore()) == (float) rankfloat) {
			StrUtil.setText(rank, rankfloat + ".0");
		} else {
			StrUtil.setText(rank, listBean.getScore());
		}

		StrUtil.setText(shopName, "" + listBean.getStore_name());
		StrUtil.setText(shopAddress, "" + listBean.getAddress());
		StrUtil.setText(distance, "" + listBean.getDistance());
		PImageLoaderUtils.getInstance().displayIMGTransparency(listBean.getLogo(), shopImg, context);

		// Sign labels: comma-separated indexes into the label tables
		if (listBean.getSign() != null && !listBean.getSign().isEmpty()) {
			String[] split = listBean.getSign().split(",");
			// A container that already has labels comes from a recycled row and is cleared first.
			// Both branches read AppConfig.strings, so a shop shows the same labels either way.
			if (popProductColor.getChildCount() > 0) {
				popProductColor.removeAllViews();
				View lablv = null;
				for (int j = 0; j < split.length; j++) {
					lablv = LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, popProductColor, false);
					lablv.setBackgroundResource(R.drawable.topic_label_normal);
					((TextView) lablv).setTextColor(Color.parseColor("#3B9FF7"));


					// An empty entry ends the loop: a sign of "1,,3" splits to "1", "", "3" and
					// shows only the first label.
					if (split[j].equals("") || split == null) {
						break;
					}
					String s = split[j];
					// Entries are 1-based numbers, so "3" shows AppConfig.strings[2].
					int i1 = Integer.parseInt(s);
					((TextView) lablv).setText(AppConfig.strings[i1 - 1]);
					popProductColor.addView(lablv);
				}
			} else {
				View lablv2 = null;
				for (int j = 0; j < split.length; j++) {
					lablv2 = LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small, popProductColor, false);
					lablv2.setBackgroundResource(R.drawable.topic_label_normal);
					((TextView) lablv2).setTextColor(Color.parseColor("#3B9FF7"));
					if (split[j].equals("") || split == null) {
						break;
					}
					String s = split[j];
					int i1 = Integer.parseInt(s);
					((TextView) lablv2).setText(AppConfig.strings[i1 - 1]);
					popProductColor.addView(lablv2);
				}
			}
		} else {
			// With no sign, any labels left on a recycled row are removed.
			popProductColor.removeAllViews();
		}


		// Only the row whose position equals select gets the checked icon, and every other row is
		// reset to unchecked, which recycled rows need.
		if (select == i) {
			isselect.setBackgroundResource(R.mipmap.public_check);
		} else {
			isselect.setBackgroundResource(R.mipmap.public_check_not);
		}

		return convertView;

	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		this.select = select;
	}

}
