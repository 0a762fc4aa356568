/*
 * Shows a user's wash service purchases in one of two modes, chosen with setIsHistory. Each
 * inflated row keeps its child views in a ViewHolderSericeWash stored as the view's tag, so the
 * views are looked up once per row. In the default mode the button opens WashCarInfoActivity with
 * the item and the store id from setStoreid. In history mode the button opens CommitWashActivity
 * for items whose is_comment is 1, and does nothing for other items. Both setters are read inside
 * getView, so a change shows only in rows drawn afterwards.
 */
package co.cymebex.mian.ui.washcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.washcar.activity.CommitWashActivity;
import co.cymebex.mian.ui.washcar.activity.WashCarInfoActivity;
import co.cymebex.mian.ui.washcar.bean.WashCar;
import co.cymebex.mian.utils.RandomCreateUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

public class SericeWashAdapter extends CommonAdapter {
	/**
	 * Starts as false, so the list begins in the non-history mode.
	 */
	private boolean isHistory = false;
	/**
	 * Stays empty until setStoreid is called, and is sent as the storeid extra in the non-history
	 * mode.
	 */
	private String storeid = "";

	public SericeWashAdapter(Context context, List mDatas) {
		super(context, mDatas);
	}

	public void setStoreid(String storeid){
		this.storeid = storeid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final WashCar.DataBean.ListBean listBean = (WashCar.DataBean.ListBean) mDatas.get(position);
		ViewHolderSericeWash viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_servicewash, null);
			viewHolder = new ViewHolderSericeWash(convertView);
			// Storing the holder in the tag lets a recycled row skip the findViewById calls.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderSericeWash) convertView.getTag();
		}
		// Only the project with this exact name gets the fixed icon. Every other project gets its
		// icon from RandomCreateUtils.getRandomIcon.
		if(listBean.getProject_name().equals("标准洗车")){
			PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1,viewHolder.icon,context);
		}else {
			PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(),viewHolder.icon,context);
		}

		StrUtil.setText(viewHolder.carname,listBean.getProject_name());
		StrUtil.setText(viewHolder.username,listBean.getStore_name());
		StrUtil.setText(viewHolder.count,"剩余："+listBean.getNumber());
		viewHolder.count.setVisibility(View.GONE);
		StrUtil.setText(viewHolder.money, "¥ " + listBean.getPrice());
		// A non-empty time in yyyy-MM-dd HH:mm:ss form is cut down to its yyyy-MM-dd part by
		// converting it to a timestamp and formatting it again. A null or empty time clears the
		// text.
		if (!"".equals(listBean.getTime()) && !TextUtils.isEmpty(listBean.getTime())) {
			long time = DateUtil.date2TimeStampLong(listBean.getTime(), "yyyy-MM-dd HH:mm:ss");
			StrUtil.setText(viewHolder.time,DateUtil.getDateToString(time, "yyyy-MM-dd"));
		} else {
			StrUtil.setText(viewHolder.time,  "");
		}

		if (isHistory) {
			// Only an is_comment of exactly "1" makes the button open the review screen. Any other
			// value, or null, shows the other label.
			if ("1".equals(listBean.getIs_comment())) {//是否评价
				viewHolder.cancel.setText("评价");
				viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passing listBean as an extra compiles only if the bean is Serializable
						// or Parcelable.
						context.startActivity(new Intent(context,CommitWashActivity.class).putExtra("carservice",listBean));
					}
				});
			} else {
				viewHolder.cancel.setText("已评价");
				// Removing the listener stops a recycled row from keeping the click action of an
				// earlier item.
				viewHolder.cancel.setOnClickListener(null);
			}
			viewHolder.count.setVisibility(View.GONE);
			viewHolder.mIvUseState.setVisibility(View.VISIBLE);
		} else {
			// Outside history mode the date set above is overwritten with the item's desc text, so
			// the formatted date stays only in history mode.
			StrUtil.setText(viewHolder.time, listBean.getDesc());
			viewHolder.count.setVisibility(View.GONE);
			viewHolder.mIvUseState.setVisibility(View.GONE);
			viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, WashCarInfoActivity.class).putExtra("carservice",listBean).putExtra("storeid",storeid));
				}
			});
			viewHolder.cancel.setText("详情");
		}
		return convertView;
	}

	public void setIsHistory(boolean isHistory) {
		this.isHistory = isHistory;
	}

	class ViewHolderSericeWash {
		ImageView icon;
		TextView carname;
		TextView username;
		TextView time;
		TextView count;
		Button cancel;
		ImageView mIvUseState;
		TextView money;

		/**
		 * time is looked up with the id from com.mireren.paysdk.R rather than the app's R, so the
		 * inflated layout must contain that id or the field stays null.
		 */
		public ViewHolderSericeWash(View convertView){
			icon = (ImageView) convertView.findViewById(R.id.icon);
			carname = (TextView) convertView.findViewById(R.id.carname);
			username = (TextView) convertView.findViewById(R.id.username);
			time = (TextView) convertView.findViewById(com.mireren.paysdk.R.id.time);
			count = (TextView) convertView.findViewById(R.id.count);
			cancel = (Button) convertView.findViewById(R.id.cancel);
			mIvUseState = (ImageView) convertView.findViewById(R.id.iv_use_state);
			money = (TextView) convertView.findViewById(R.id.money);
		}
	}

}
