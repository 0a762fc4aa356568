/*
 * Shows a pull-to-refresh list of sell-assessment entries loaded from the server. onCreateView
 * inflates the layout once and keeps it in rootView. initView binds the views, hooks up the
 * refresh callbacks and starts the first netLoad. Each successful load refills the shared list and
 * builds a new adapter. noDate and netError switch one shared overlay between its empty state and
 * its no-network state. onDestroy drops rootView so that the next onCreateView inflates and loads
 * again.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.usedcar.adapter.SellAssessmentAdapter;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentSellAssessment extends Fragment {
	public View rootView;
	private ListView layout_carlist;
	private SmartRefreshLayout mSrlCircumGoodsRefresh;
	SellAssessmentAdapter sellAssessmentAdapter;
	/**
	 * The same list instance is kept across loads and is cleared before each refill, so repeated
	 * refreshes do not stack duplicate entries.
	 */
	List<SellAssessment.DataBean> list= new ArrayList<>();
	
	public static FragmentSellAssessment getInstaces() {
		return new FragmentSellAssessment();
	}
	Context context;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context=getActivity();
		// rootView is kept when the view is recreated, so inflation and the first request happen
		// once per fragment until onDestroy sets it to null.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.fragment_myservice_list, null);
			initView(rootView);
		}
		// A kept view may still be attached to its old container, and Android throws
		// IllegalStateException when a view that has a parent is added again, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public View initView(View view) {
		layout_carlist= (ListView) view.findViewById(R.id.layout_carlist);
		mSrlCircumGoodsRefresh= (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
		mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(final RefreshLayout refresh) {
				// There is no paging, so load-more just closes its indicator as a success.
				mSrlCircumGoodsRefresh.finishLoadmore(true);
			}

			@Override
			public void onRefresh(final RefreshLayout refresh) {
				netLoad();
			}
		});
		// These lookups read rootView rather than the view parameter, which only works because
		// onCreateView assigns rootView before it calls initView.
		error=(RelativeLayout)rootView.findViewById(R.id.error);
		network=(ImageView)rootView.findViewById(R.id.network);
		status_con=(TextView)rootView.findViewById(R.id.status_con);
		// The first request starts here, after the overlay views are bound, because its callbacks
		// use them.
		netLoad();
		return view;
	}
	public void netLoad() {
		// The map stays empty, so the request is sent without parameters.
		HashMap<String,String> map = new HashMap<>();
		ProgressSubscriber<SellAssessment> subscriber = new ProgressSubscriber<SellAssessment>(context) {
			@Override
			public void onSuccess(SellAssessment data) {
				L.e(data.toString());
				// A successful response hides any no-network overlay left by an earlier failure;
				// the click listener does nothing.
				netError(false,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});

			// For example, 3 entries hide the overlay, replace the list with those 3 and attach a
			// new adapter. 0 entries show the empty overlay and leave the earlier list and adapter
			// in place.
			if(data.getData().size()>0){
				noDate(false,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				list.clear();
				list.addAll(data.getData());
				sellAssessmentAdapter=new SellAssessmentAdapter(context,list);
				layout_carlist.setAdapter(sellAssessmentAdapter);
			}else {
				noDate(true,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
				// Both indicators are closed because either the refresh or the load-more gesture
				// may have been active.
				mSrlCircumGoodsRefresh.finishRefresh(true);
				mSrlCircumGoodsRefresh.finishLoadmore(true);

			}
			@Override
			public void onError(BaseModel baseModel) {
				L.e(baseModel.toString());
				mSrlCircumGoodsRefresh.finishRefresh(false);
				mSrlCircumGoodsRefresh.finishLoadmore(false);
				// Only error code "404" shows the no-network overlay. Any other code shows the
				// server's message as a toast and leaves the overlay unchanged.
				if("404".equals(baseModel.getErrorCode())){
					netError(true,new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				}else{
					ToastUtil.showShort(context,baseModel.getErrorMessage());
				}
			}
		};
		// false is passed to setNeddProgress, and the refresh layout is the only loading indicator
		// this fragment drives.
		subscriber.setNeddProgress(false);
		HttpMethods.getInstance().myAssessList(subscriber,map, context);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// References are unbound before rootView is set to null, so the next creation starts from
		// a fresh layout.
		ActivityPageManager.unbindReferences(rootView);
		rootView = null;
	}
	RelativeLayout error;
	ImageView network;
	TextView status_con;
	/**
	 * Shows the overlay with the empty-content image and text when show is true, and hides it
	 * otherwise. The listener is attached in both cases.
	 */
	public void noDate(boolean show, final View.OnClickListener onClickListener){
		error.setOnClickListener(onClickListener);
		if(show){
			error.setVisibility(View.VISIBLE);
			PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent,network,context);
			status_con.setText("这里什么也没有");
		}else{
			error.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the same overlay as noDate but with the no-network image, so whichever of the two is
	 * called last sets what is shown.
	 */
	public void netError(boolean show, final View.OnClickListener onClickListener){
		if(show){
			error.setVisibility(View.VISIBLE);
			PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork,network,context);
			status_con.setText("未连接网络");
		}else{
			error.setVisibility(View.GONE);
		}
		error.setOnClickListener(onClickListener);
	}

}
