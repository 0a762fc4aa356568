/*
 * Builds one row per store review: the avatar, the name or an anonymous label, the date, the
 * review text, the project bought, a star score, a photo grid and one line of tag labels. Tapping
 * a photo opens ShowImageActivity over the review's full photo list at the tapped index, and adds
 * two event fields to the listener's bundle. Tags are comma-separated 1-based numbers that are
 * turned into labels from the local strings array.
 */
package co.cymebex.mian.ui.washcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.view.PhotoGridView.GridAdapter;
import co.cymebex.mian.model.RyOnItemClickListener;
import co.cymebex.mian.ui.washcar.bean.WashStoreDetailModel;
import co.cymebex.mian.view.FlowLayout;

import com.mireren.base.CommonAdapter;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.CostomRatingBar;
import com.mireren.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopCommitAdapter extends CommonAdapter {
	/**
	 * Holds eight labels. Tag number n shows strings[n-1], so the numbers that work are 1 to 8.
	 */
	String[] strings = {"服务热情", "干净卫生", "性价比高", "高大上", "价格实惠", "没有异味", "交通便利", "停车方便"};

	public ShopCommitAdapter(Context context, List mDatas) {
		super(context, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WashStoreDetailModel.DataBean.CommentBean.ContentBean contentBean = (WashStoreDetailModel.DataBean.CommentBean.ContentBean) mDatas.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopcommit, null);
		}
		GlideImageView avatar = ViewHolder.get(convertView, R.id.usericon);
		TextView time = ViewHolder.get(convertView, com.mireren.paysdk.R.id.time);
		TextView userName = ViewHolder.get(convertView, R.id.username);
		TextView content = ViewHolder.get(convertView, R.id.content);
		TextView tv_project_name = ViewHolder.get(convertView, R.id.tv_project_name);
		CostomRatingBar rb_score = ViewHolder.get(convertView, R.id.rb_score);
		avatar.setCircle(true);
		avatar.loadImage(contentBean.getAvatar(), R.drawable.default_head);
		// An is_anon of "1" hides the nickname behind a fixed label, and any other value shows the
		// nickname.
		if ("1".equals(contentBean.getIs_anon())) {
			StrUtil.setText(userName,"匿名");
		}else{
			StrUtil.setText(userName, contentBean.getNickname());
		}
		StrUtil.setText(time, DateUtil.getStringByFormat(contentBean.getScore_time(),"yyyy-MM-dd"));
		StrUtil.setText(content, contentBean.getContent());
		StrUtil.setText(tv_project_name,"购买："+contentBean.getProject_name());
		// The score must parse as a float, such as "4.5". An empty or non-numeric score throws
		// here, before the photos and tags are set.
		float f = Float.parseFloat(contentBean.getScore());
		rb_score.setSmail(true);
		rb_score.setMark(f);
		NoScrollGridView gridView = (NoScrollGridView) ViewHolder.get(convertView, R.id.goodslist);
		// A new GridAdapter on each call makes a recycled row show this review's photos.
		GridAdapter gridAdapter = new GridAdapter(context, contentBean.getImgList());
		gridAdapter.isShowClose(false);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new RyOnItemClickListener(context) {
			@Override
			public Bundle OnClickBehaviour(AdapterView<?> parent, View v, int position, long id, Bundle bundle) {
				Intent intent=new Intent(context, ShowImageActivity.class);
				// The cast works only if getImgList returns an ArrayList at run time; otherwise
				// the tap throws ClassCastException.
				intent.putStringArrayListExtra("photos", (ArrayList<String>) contentBean.getImgList());
				intent.putExtra("index",position);
				// NEW_TASK lets the activity start even when the context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				bundle.putString("interfacename", "zt_home_car_wash_store");
				bundle.putString("incidentname", "zt_car_wash_check_comment_bigimg");
				return bundle;
			}
		});
		FlowLayout flowLayout = (FlowLayout) ViewHolder.get(convertView, R.id.pop_product_color);
		// A null sign throws here, outside the try. An empty sign splits into one empty entry.
		String[] di = (contentBean.getSign()).split(",");
		// Any parse or index failure ends the tag loop, keeps the labels added so far and skips
		// specifyLines. For example, "2,9" adds strings[1], and then 9 asks for strings[8] and
		// throws.
		try {
			// Clearing first removes labels a recycled row kept from an earlier review, and both
			// branches then add the same labels. With an empty sign parseInt throws at once, so
			// the row ends with no labels.
			if(flowLayout.getChildCount() > 0)
			{
				flowLayout.removeAllViews();
				for (int i = 0; i < di.length; i++) {
					int j = Integer.parseInt(di[i]);
					j = j-1;
					TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small,flowLayout, false);
					tv.setText(strings[j]);
					flowLayout.addView(tv);
				}
			}else {
				for (int i = 0; i < di.length; i++) {
					int j = Integer.parseInt(di[i]);
					j = j-1;
					TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_small,flowLayout, false);
					tv.setText(strings[j]);
					flowLayout.addView(tv);
				}
			}
			flowLayout.specifyLines(1);
		}catch (Exception e){

		}

		return convertView;
	}

}
