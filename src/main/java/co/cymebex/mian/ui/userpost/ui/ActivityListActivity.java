/*
 * Shows a paged list of community activities that loads 10 rows per request, with pull to refresh
 * and load-more. netLoad resets page to 1 on refresh and records the mode in blean; the success
 * handler then replaces or appends rows and advances page. The same list object backs the adapter,
 * so changing it and calling notifyDataSetChanged redraws the rows. Tapping a row opens its URL in
 * the web screen, asking for sharing when the row is marked shareable.
 */
package co.cymebex.mian.ui.userpost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.adapter.ActivityListAdapter;
import co.cymebex.mian.ui.userpost.bean.CommunityActivitiesListModel;
import co.cymebex.mian.ui.webview.WebLoadingActivity;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityListActivity extends ActivitySupport {
    @BindView(R.id.listview)
    ListView listview;
    ActivityListAdapter activityListAdapter;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    /**
     * Number of the next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * Shared with the adapter by reference, so rows change only through this list followed by
     * notifyDataSetChanged.
     */
    private List<CommunityActivitiesListModel.DataBean.ListBean> listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        ButterKnife.bind(this);
        setCtenterTitle("活动列表");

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


        listBean = new ArrayList<>();
        activityListAdapter = new ActivityListAdapter(context, listBean);
        listview.setAdapter(activityListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Comparing the constant against the field also treats a null share flag as not
                // shareable.
                if ("1".equals(listBean.get(position).getIs_share())) {
                    startActivity(new Intent(context, WebLoadingActivity.class).putExtra("url", listBean.get(position).getUrl() + "?app=android").putExtra("isshare", true));
                } else {
                    startActivity(new Intent(context,WebLoadingActivity.class).putExtra("url", listBean.get(position).getUrl() + "?app=android"));
                }
            }
        });
        // Starts the first load through the refresh listener, which calls netLoad(true).
        refreshView.autoRefresh();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_communtiy_activity_list");
        return super.getBehaviour(bundle);
    }

    /**
     * True when the pending request is a refresh, false for a load-more; read when the response or
     * failure arrives.
     */
    private boolean blean;

    private void netLoad(boolean b) {
        if (b) {
            page = 1;
        }
        this.blean = b;

        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pagesize", "10");
        request(6133, HttpIntent.getInstance().netPostParams(map, UrlConfig.COMMUNITY_ACTIVITIES_LIST, getContext()), true, true, CommunityActivitiesListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object obj) {
        super.onSucceedV2(what, obj);
        switch (what) {
            case 6133:
                CommunityActivitiesListModel model = (CommunityActivitiesListModel) obj;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(blean);
                    }
                });
                // A non-empty refresh replaces the rows. An empty refresh clears the old rows and
                // shows the empty view.
                if (blean) {
                    refreshView.finishRefresh(true);
                    if (model.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                        listBean.clear();
                        listBean.addAll(model.getData().getList());
                    } else {
                        listBean.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(blean);
                            }
                        });
                    }
                } else {
                    // Load-more appends whatever arrives, so an empty page adds no rows and no
                    // empty view is shown.
                    refreshView.finishLoadmore(true);
                    listBean.addAll(model.getData().getList());
                }
                // Advances only on success, for refresh and load-more alike, e.g. a refresh loads
                // page 1 and leaves page at 2 for the next load-more; a failure leaves page
                // unchanged so a retry asks for the same page.
                page++;
                activityListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6133:
                BaseModel supportBean = (BaseModel) model;
                if (blean){
                    refreshView.finishRefresh(false);
                }else {
                    refreshView.finishLoadmore(false);
                }
                // Unlike the fragment, a 404 shows the error view for both refresh and load-more
                // failures, and other errors show nothing.
                if ("404".equals(supportBean.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad(blean);
                        }
                    });
                }
                break;
        }
    }
}
