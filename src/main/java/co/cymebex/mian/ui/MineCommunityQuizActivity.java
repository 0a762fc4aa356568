/*
 * Lists the user's questions in pages of 10. Pull-to-refresh reloads from page 1, and load-more
 * appends the next page. initialize attaches the refresh listener and the adapter over listdata,
 * then starts the first load. netLoad builds the page request, and its subscriber replaces or
 * appends listdata, shows or hides the empty and network-error views, and advances page.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineCommunityQuizAdapter;
import co.cymebex.mian.bean.MyAnswerListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ToastUtil;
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

    @InjectView(R.id.list_item)
    ListView listItem;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Holds the next page to request. A refresh resets it to 1, and each success increments it.
     */
    private int page = 1;
    /**
     * Shared by reference with mCommitAdapter, so it is only changed in place.
     */
    List<MyAnswerListModel.DataBean.ListBean> listdata;
    private MineCommunityQuizAdapter mCommitAdapter;
    private ActivityErrorUtils activityErrorUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_quiz);
        // Injects the views before initNetStatus receives error and before initialize uses
        // refreshView and listItem.
        ButterKnife.inject(this);
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);
        setCtenterTitle("我的提问");
        initialize();
    }

    /**
     * 初始化列表与刷新监听
     */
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
        // First load, always page 1.
        netLoad(true);
    }

    /**
     * 请求数据
     *
     * @param refresh 是否清空缓存重新加载
     */
    public void netLoad(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        Map subMap = new HashMap();
        subMap.put("page", page + "");
        // Page size is fixed at 10 per request.
        subMap.put("pagesize", "10");
        ProgressSubscriber subscriber = new ProgressSubscriber<MyAnswerListModel>(context) {
            @Override
            public void onSuccess(MyAnswerListModel model) {
                super.onSuccess(model);
                if (refresh) {
                    refreshView.finishRefresh(true);
                    // The network-error view is hidden only after a successful refresh; a
                    // successful load-more leaves it as it was.
                    activityErrorUtils.netError(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // An empty first page clears the list and shows the empty view. A non-empty
                    // one hides that view and replaces the contents.
                    if (model.getData().getList().size() > 0) {
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    } else {
                        listdata.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                } else {
                    refreshView.finishLoadmore(true);
                    // Load-more appends the new rows after the existing ones.
                    listdata.addAll(model.getData().getList());
                }
                mCommitAdapter.notifyDataSetChanged();
                // A refresh loads page 1 and leaves page at 2. Each later load-more success moves
                // it on by one, for example from 2 to 3. A failure leaves it untouched, so a retry
                // asks for the same page.
                page++;
            }

            @Override
            public void onError(BaseModel baseModel) {
                // A refresh failure ends the refresh as unsuccessful, then shows the network-error
                // view for error code "404" or a toast for any other code. A load-more failure
                // toasts and ends the load-more as unsuccessful, and listdata stays as it is.
                if (refresh) {
                    refreshView.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        activityErrorUtils.netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        ToastUtil.showShort(context, baseModel.getErrorMessage());
                    }

                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                    refreshView.finishLoadmore(false);
                }

            }
        };
        // Sends the request through the HttpMethods singleton with the subscriber above as
        // callback.
        HttpMethods.getInstance().myAnswerList(subscriber, subMap, context);
    }
}
