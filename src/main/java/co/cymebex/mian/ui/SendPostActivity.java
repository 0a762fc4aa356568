/*
 * Shows the user's own posts in a paged list with pull-to-refresh and load-more. netLoad asks
 * mySendPost for one page of 10 items. A refresh starts again from page 1 and replaces the list,
 * while load-more appends the next page. The page counter moves forward only after a successful
 * response. ActivityErrorUtils switches between the network-error view, the no-data view and the
 * list.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.SendPostAdapter;
import co.cymebex.mian.bean.MySendPostModel;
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

//我的贴子
public class SendPostActivity extends ActivitySupport {
    /**
     * These fields are filled by ButterKnife.inject in onCreate, so they are null before that
     * call.
     */
    @InjectView(R.id.gv_relevand_post)
    ListView gvRelevandPost;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * This is the next page to request. It starts at 1, goes back to 1 on each refresh and goes up
     * only after a successful load.
     */
    private int page = 1;
    private ActivityErrorUtils activityErrorUtils;
    private SendPostAdapter sendPostAdapter;
    List<MySendPostModel.DataBean.ListBean> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpost);
        ButterKnife.inject(this);
        activityErrorUtils = ActivityErrorUtils.getInstance();
        // The error container has to be registered before netLoad runs, because the response
        // callbacks call netError and NoDate on this helper.
        activityErrorUtils.initNetStatus(error, context);
        setCtenterTitle(R.string.sendpost);
        initView();
    }

    private void initView() {
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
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

        // The adapter and the callbacks share this list. The callbacks change it in place and then
        // call notifyDataSetChanged.
        listdata = new ArrayList<>();
        sendPostAdapter = new SendPostAdapter(context, listdata);
        gvRelevandPost.setAdapter(sendPostAdapter);
        // The first load goes through the refresh path, so it requests page 1 and can show the
        // no-data view.
        netLoad(true);
    }

    /**
     * Builds and sends one page request. With refresh set to true, the request is for page 1 and
     * the response replaces the list; with false, the stored page is requested and the response is
     * appended.
     */
    public void netLoad(final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // The page size is fixed at 10 items per request.
        map.put("pagesize", "10");
        ProgressSubscriber<MySendPostModel> modelProgressSubscriber = new ProgressSubscriber<MySendPostModel>(context) {
            @Override
            public void onSuccess(MySendPostModel mySendPostModel) {
                super.onSuccess(mySendPostModel);
                // Any successful response hides the network-error view, whatever the list
                // contains.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (refresh) {
                    refreshView.finishRefresh(true);
                    // An empty first page shows the no-data view and clears the current list.
                    if (mySendPostModel.getData().getList().size() > 0) {
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        listdata.clear();
                        listdata.addAll(mySendPostModel.getData().getList());
                    } else {
                        listdata.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                } else {
                    // Load-more appends whatever came back. An empty page leaves the list
                    // unchanged, but the page number still goes up.
                    refreshView.finishLoadmore(true);
                    listdata.addAll(mySendPostModel.getData().getList());
                }
                // The counter goes up after both kinds of success. For example, a refresh loads
                // page 1 and sets page to 2, so the next load-more asks for page 2 and then sets
                // page to 3.
                page++;
                sendPostAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // On failure the page is left as it was, so a retried load-more asks for the same
                // page again.
                if (refresh) {
                    refreshView.finishRefresh(false);
                    // On a refresh, error code "404" is treated as having no posts and shows the
                    // no-data view; any other error shows its message in a toast.
                    if ("404".equals(baseModel.getErrorCode())) {
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    } else {
                        ToastUtil.showShort(SendPostActivity.this.context, baseModel.getErrorMessage());
                    }
                } else {
                    // A failed load-more only closes the loading footer and shows the error
                    // message, and the list keeps its items.
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(SendPostActivity.this.context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().mySendPost(modelProgressSubscriber, map, context);
    }
}
