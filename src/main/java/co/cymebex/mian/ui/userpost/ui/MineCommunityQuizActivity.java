/*
 * Lists items from the MY_ANSWER_LIST endpoint in a ListView, ten per page, with pull-to-refresh
 * and load more. onCreate binds the views and calls initialize, which wires the refresh layout's
 * listener to netLoad, attaches the adapter over the shared listdata list and starts the first
 * refresh. netLoad posts request 2008, and onSucceedV2 and onFailedV2 handle its reply. The blean
 * field carries the mode of the latest request into those callbacks, and page holds the next page
 * to ask for.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.MineCommunityQuizAdapter;
import co.cymebex.mian.ui.userpost.bean.MyAnswerListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的提问
 */
public class MineCommunityQuizActivity extends ActivitySupport {

	/**
	 * Backing list shared with mCommitAdapter; it is cleared and refilled in place, so the adapter
	 * keeps the same reference and only needs notifyDataSetChanged.
	 */
	List<MyAnswerListModel.DataBean.ListBean> listdata;
	private MineCommunityQuizAdapter mCommitAdapter;
	/**
	 * Mode of the most recent netLoad call: true means refresh (replace rows), false means load
	 * more (append); the callbacks and every retry listener read it.
	 */
	private boolean blean;
	/**
	 * Next page to request. Example: a refresh sets it to 1 and success raises it to 2; a load
	 * more then asks for 2 and leaves it at 3.
	 */
	private int page = 1;
	@BindView(R.id.list_item)
	ListView listItem;
	@BindView(R.id.refreshView)
	SmartRefreshLayout refreshView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_community_quiz);
		ButterKnife.bind(this);
		setCtenterTitle("我的提问");
		initialize();
	}

	private void initialize() {
		refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				netLoad(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				netLoad(true);
			}
		});
		listdata = new ArrayList<>();
		mCommitAdapter = new MineCommunityQuizAdapter(context, listdata);
		listItem.setAdapter(mCommitAdapter);
		// The first fill goes through the refresh path, so an empty first result shows the no-data
		// view.
		netLoad(true);
	}

	@Override
	protected Bundle getBehaviour(Bundle bundle) {
		bundle.putString("interfacename", "zt_mine_community_quiz");
		return super.getBehaviour(bundle);
	}

	public void netLoad(boolean blean) {
		// Only a refresh resets the page; a load more reuses whatever page the last success left.
		if (blean)
			page = 1;
		this.blean = blean;
		Map<String, String> params = new HashMap<>();
		params.put("page", page + "");
		params.put("pagesize", "10");
		// Request code 2008 is the key matched in onSucceedV2 and onFailedV2; the reply is parsed
		// into MyAnswerListModel.
		request(2008, HttpIntent.getInstance().netPostParams(params, UrlConfig.MY_ANSWER_LIST, getContext()), true, true, MyAnswerListModel.class);
	}

	@Override
	public void onSucceedV2(int what, Object model) {
		super.onSucceedV2(what, model);
		switch (what) {
			case 2008:
				MyAnswerListModel myTieListModel = (MyAnswerListModel) model;
				// Any success hides the network-error view that a failed refresh may have shown.
				netError(false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						netLoad(blean);
					}
				});
				// On an empty refresh the previous rows are cleared and the no-data view is
				// shown.
				if (blean) {
					refreshView.finishRefresh(true);
					if (myTieListModel.getData().getList().size() > 0) {
						noData(false, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								netLoad(blean);
							}
						});
						listdata.clear();
						listdata.addAll(myTieListModel.getData().getList());
					} else {
						listdata.clear();
						noData(true, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								netLoad(blean);
							}
						});
					}
				} else {
					refreshView.finishLoadmore(true);
					listdata.addAll(myTieListModel.getData().getList());
				}
				mCommitAdapter.notifyDataSetChanged();
				// Raised after refresh and load more alike, so after a refresh the next load more
				// asks for page 2; a failure skips this, so a retry asks for the same page again.
				page++;
				break;
		}
	}

	@Override
	public void onFailedV2(int what, Object model) {
		super.onFailedV2(what, model);
		switch (what) {
			case 2008:
				BaseModel baseModel = (BaseModel) model;
				if (blean) {
					refreshView.finishRefresh(false);
					// Only a refresh failing with error code 404 swaps in the error view with a
					// retry; other refresh errors and all load-more errors only toast and keep the
					// current rows.
					if ("404".equals(baseModel.getErrorCode())) {
						netError(true, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								netLoad(blean);
							}
						});
					} else {
						showToastFiled(baseModel.getErrorMessage());
					}
				} else {
					showToastFiled(baseModel.getErrorMessage());
					refreshView.finishLoadmore(false);
				}
				break;
		}
	}
}
