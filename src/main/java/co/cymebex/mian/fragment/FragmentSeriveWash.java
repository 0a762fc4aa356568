/*
 * Lists the wash-service items of one service station, which is chosen by the storeid argument;
 * pull-to-refresh is on and load-more is off. newInstance stores index and storeid in the
 * arguments, and onCreate reads them back. onCreateView inflates the layout once, and initView
 * starts the first netLoad. On each success netLoad first passes data.getData().getAll() to an
 * optional OnSeriveWashRefreshListener, then refills the list and builds a new adapter or shows
 * the empty overlay. A listener set after a load has finished only receives results from later
 * loads.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.SericeWashAdapter;
import co.cymebex.mian.bean.WashCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.PImageLoaderUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗车服务 类
 *
 */

public class FragmentSeriveWash extends Fragment {
	SmartRefreshLayout srl_circum_goods_refresh;
	SericeWashAdapter sellAssessmentAdapter;
	List<WashCar.DataBean.ListBean> arrayList= new ArrayList<>();
	public View rootView;
	private ListView layout_carlist;

	/**
	 * Optional callback; when it is null, results are not reported outward.
	 */
	private  OnSeriveWashRefreshListener onSeriveWashRefreshListener;

	/**
	 * The values go into the arguments bundle, which Android restores when it recreates the
	 * fragment, rather than into constructor parameters.
	 */
	public static FragmentSeriveWash newInstance(int index, String storeid) {
		FragmentSeriveWash seriveWash = new FragmentSeriveWash();
		Bundle bundle = new Bundle();
		bundle.putInt("index",index);
		bundle.putString("storeid",storeid);
		seriveWash.setArguments(bundle);
		return seriveWash;
	}

	private int index;
	private String storeid = "";//服务站ID

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is only non-null when the fragment was built through newInstance, so
		// creating it any other way fails here.
		index = getArguments().getInt("index");
		// If no storeid was given, it defaults to an empty string, and that empty string is then
		// sent as the parameter.
		storeid = getArguments().getString("storeid","");
	}


	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		context=getActivity();
		// rootView is kept across view recreation, so inflation and the first request run once
		// until onDestroy clears it.
		if (rootView == null) {
			rootView  = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_serivewash, null);
			initView(rootView);
		}
		// The kept view is detached from its previous parent so it can be attached to the new
		// container.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	public View initView(View view) {
		layout_carlist= (ListView) view.findViewById(R.id.layout_carlist);
		srl_circum_goods_refresh=view.findViewById(R.id.srl_circum_goods_refresh);

		// Load-more is disabled, so the onLoadmore callback below only closes its indicator if it
		// ever fires.
		srl_circum_goods_refresh.setEnableLoadmore(false);
		srl_circum_goods_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(final RefreshLayout refresh) {
				refresh.finishLoadmore(true);
			}
			@Override
			public void onRefresh(final RefreshLayout refresh) {
				netLoad();
			}
		});

		// These lookups read rootView, which onCreateView assigns before it calls initView.
		error=(RelativeLayout)rootView.findViewById(R.id.error);
		network=(ImageView)rootView.findViewById(R.id.network);
		status_con=(TextView)rootView.findViewById(R.id.status_con);
		// The first load starts only after the overlay views above are bound, because the success
		// path uses them.
		netLoad();
		return view;
	}

	public void setOnSeriveWashRefreshListener(OnSeriveWashRefreshListener onSeriveWashRefreshListener) {
		this.onSeriveWashRefreshListener = onSeriveWashRefreshListener;
	}

	/**
	 * Receives the getAll() value of the response after each successful load, before the list is
	 * updated.
	 */
	public interface OnSeriveWashRefreshListener{
		void onFinishRefresh(String all);
	}



	public void netLoad() {
		Map<String,String> map = new HashMap<>();
		// storeid is the only request parameter and picks which station's items are returned.
		map.put("storeid",""+storeid);//所属服务站ID
		ProgressSubscriber<WashCar> subscriber = new ProgressSubscriber<WashCar>(context) {
			@Override
			public void onSuccess(WashCar data) {
				if(onSeriveWashRefreshListener!=null){
					onSeriveWashRefreshListener.onFinishRefresh(data.getData().getAll());
				}
				// Only the refresh indicator is closed, because load-more is disabled.
				srl_circum_goods_refresh.finishRefresh(true);
				arrayList.clear();
				arrayList.addAll(data.getData().getList());
				// For example, 5 items hide the overlay and attach a new adapter that is given
				// storeid. 0 items reattach any earlier adapter and show the empty overlay.
				if(arrayList.size()>0){
					noDate(false,new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					sellAssessmentAdapter=new SericeWashAdapter(context,arrayList);
					// The adapter also receives the station ID, in addition to the item list.
					sellAssessmentAdapter.setStoreid(storeid);
					layout_carlist.setAdapter(sellAssessmentAdapter);
				}else {
					if(sellAssessmentAdapter!=null){
						layout_carlist.setAdapter(sellAssessmentAdapter);
					}
					noDate(true,new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				}
			}
			@Override
			public void onError(BaseModel baseModel) {
				srl_circum_goods_refresh.finishRefresh(false);
			}
		};
		// false goes to setNeddProgress, and the refresh header is the loading indicator.
		subscriber.setNeddProgress(false);
		HttpMethods.getInstance().myWashProjectList(subscriber,map, context);
	}
	Context context;
	@Override
	public void onDestroy() {
		super.onDestroy();
		// References are released, and rootView is set to null so a later onCreateView inflates
		// the layout again.
		ActivityPageManager.unbindReferences(rootView);
		rootView = null;
	}
	RelativeLayout error;
	ImageView network;
	TextView status_con;
	/**
	 * When show is true, the overlay shows the empty-content image and text; otherwise it is
	 * hidden. The listener is attached in both cases.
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
	 * Uses the same overlay with the no-network image; whichever of noDate and netError runs last
	 * decides its contents.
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
