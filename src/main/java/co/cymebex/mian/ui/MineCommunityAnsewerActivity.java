/*
 * Shows the user's own answers as a paged list with pull-to-refresh and load-more. Both gestures,
 * and the first load, go through getMyReplayList: refresh asks for page 1 and replaces the list,
 * load-more asks for the stored page and appends. The page counter moves forward only in the
 * success callback. The error views from ActivityErrorUtils are shown or hidden from the same
 * callbacks: the network-error view, the no-data view, or a toast.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MineCommunityAnsewerAdapter;
import co.cymebex.mian.bean.MyReplayListModel;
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

public class MineCommunityAnsewerActivity extends ActivitySupport {

    @InjectView(R.id.mine_anwswer_lv)
    ListView mineAnwswerLv;
    @InjectView(R.id.mine_anwswer_refresh_view)
    SmartRefreshLayout mineAnwswerRefreshView;
    private List<MyReplayListModel.DataBean.ListBean> listdata;
    private MineCommunityAnsewerAdapter mineCommunityAnsewerAdapter;
    /**
     * The next page to request, starting at 1. Only a successful response resets or advances it.
     */
    private int page = 1;
    private ActivityErrorUtils activityErrorUtils;
    @InjectView(R.id.error)
    RelativeLayout error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_community_anwswer);
        ButterKnife.inject(this);
        // Must be set up before initialize, because the first request's callbacks call netError
        // and NoDate on it.
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);
        setCtenterTitle("我的回答");
        initialize();
    }

    private void initialize() {
        //刷新
        mineAnwswerRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getMyReplayList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyReplayList(true);
            }
        });

        // The list is changed in place (clear, addAll) from then on and never replaced, so the
        // adapter built from it here and the item-click lookup both go on working with this
        // instance.
        listdata = new ArrayList<>();
        mineCommunityAnsewerAdapter = new MineCommunityAnsewerAdapter(context, listdata);
        mineAnwswerLv.setAdapter(mineCommunityAnsewerAdapter);

        mineAnwswerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                // The position from the ListView is used directly as the index into listdata, and
                // the post id is passed as a string extra named "postid".
                intent.putExtra("postid",""+listdata.get(i).getPostid());
                startActivity(intent);
            }
        });

        // The first load goes through the refresh path, so it clears the list, shows the no-data
        // view on an empty result, and sets page to 2 on success.
        getMyReplayList(true);

    }

    /**
     * Fetches one page of 10 answers. For example, the first load asks for page 1 and sets page to
     * 2; load-more then asks for 2 and sets page to 3; a later pull-to-refresh asks for 1 again
     * and resets page to 2.
     */
    private void getMyReplayList(final boolean refresh) {
        // Kept as a final local so the callback advances from the page that was actually
        // requested, not from whatever the field holds when the response arrives.
        final int requestPage = refresh == true ? 1 : page;
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + requestPage);
        params.put("pagesize", "10");

        ProgressSubscriber<MyReplayListModel> subscriber = new ProgressSubscriber<MyReplayListModel>(context) {
            @Override
            public void onSuccess(MyReplayListModel model) {
                super.onSuccess(model);
                // Any successful response hides the network-error view, whichever path made the
                // request.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                if (refresh == true) {
                    mineAnwswerRefreshView.finishRefresh(true);
                    // Only a non-empty first page hides the no-data view and replaces the rows. An
                    // empty one clears the rows and shows the no-data view.
                    if (model.getData().getList().size() > 0) {
                        //设置暂无数据显示
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        //加载数据
                        listdata.clear();
                        listdata.addAll(model.getData().getList());
                    } else {
                        listdata.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                    }

                } else {
                    mineAnwswerRefreshView.finishLoadmore(true);
                    // An empty page on load-more appends nothing and shows no message, but page
                    // still moves forward by one.
                    listdata.addAll(model.getData().getList());
                }
                mineCommunityAnsewerAdapter.notifyDataSetChanged();
                // On error this line is never reached, so a failed load-more asks for the same
                // page next time.
                page = requestPage + 1;
            }

            @Override
            public void onError(BaseModel baseModel) {
                // A failed refresh leaves the current rows in place. Error code "404" switches to
                // the network-error view, and any other code only shows the server's message.
                if (refresh == true) {
                    mineAnwswerRefreshView.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        activityErrorUtils.netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    } else {
                        ToastUtil.showShort(MineCommunityAnsewerActivity.this.context, baseModel.getErrorMessage());
                    }
                } else {
                    mineAnwswerRefreshView.finishLoadmore(false);
                    ToastUtil.showShort(MineCommunityAnsewerActivity.this.context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().myReplayList(subscriber, params, context);
    }
}
