/*
 * Shows a paged list of PostTrackModel items inside a pull-to-refresh layout. onCreate binds the
 * views, hands the error container to the shared ActivityErrorUtils instance and calls initView.
 * initView wires the refresh listener, attaches the adapter to listdata and starts the first load.
 * netLoad builds the page request, and its subscriber callbacks update listdata, the page counter,
 * the refresh state and the no-data or network-error views.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.FootPrintAdapter;
import co.cymebex.mian.bean.PostTrackModel;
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

public class FootprintActivity extends ActivitySupport {
    @InjectView(R.id.gv_relevand_post)
    ListView gvRelevandPost;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    private FootPrintAdapter sendPostAdapter;
    /**
     * Next page to request. netLoad(true) resets it to 1 and every successful response adds 1, so
     * after a first successful refresh it holds 2.
     */
    private int page=1;
    private ActivityErrorUtils activityErrorUtils;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Handed to the adapter in initView. Responses change its contents in place rather than
     * replacing it, then notify the adapter.
     */
    List<PostTrackModel.DataBean.ListBean>listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendpost);
        // Must follow setContentView, since the fields it assigns come from that layout, and must
        // precede initView, which uses them.
        ButterKnife.inject(this);
        activityErrorUtils= ActivityErrorUtils.getInstance();
        // Hands the helper the error container; the netLoad callbacks later switch its
        // network-error and no-data views.
        activityErrorUtils.initNetStatus(error,context);
        setCtenterTitle(R.string.footprint);
        initView();
    }

    private void initView() {
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshView.finishLoadmore(true);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
       listdata=new ArrayList<>();
        sendPostAdapter=new FootPrintAdapter(context,listdata);
        gvRelevandPost.setAdapter(sendPostAdapter);
        netLoad(true);
    }

    /**
     * 链接网络 请求我的足迹信息
     */
    public void netLoad(boolean blean) {
       // true means a refresh and restarts at page 1; false keeps the current page.
       if(blean)
        page=1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");
        map.put("pagesize", "10");
        ProgressSubscriber subscriber =
                new ProgressSubscriber<PostTrackModel>(context) {
                    @Override
                    public void onSuccess(PostTrackModel successDatas) {
                        super.onSuccess(successDatas);
                        // Any successful response hides the network-error view; the click listener
                        // does nothing.
                        activityErrorUtils.netError(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {}
                        });
                        // Only a refresh changes listdata; the other branch just closes the
                        // load-more footer as successful.
                        if(blean) {
                            refreshView.finishRefresh(true);
                            // listdata is cleared, and refilled when the response has items.
                            // An empty page shows the no-data view.
                            if(successDatas.getData().getList().size()>0){
                                activityErrorUtils.NoDate(false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                });
                                listdata.clear();
                                listdata.addAll(successDatas.getData().getList());
                            }else{
                                listdata.clear();
                                activityErrorUtils.NoDate(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                });
                            }



                        }else{
                            refreshView.finishLoadmore(true);
                        }
                        // Runs on every success, even an empty refresh, so refreshing from page 1
                        // leaves page at 2.
                        page++;
                        sendPostAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        if(blean) {
                            // Ends the refresh in a failed state.
                            refreshView.finishRefresh(false);
                            // On a refresh, error code "404" shows the network-error view instead
                            // of a toast. Any other code toasts the server message, as every
                            // load-more error does.
                            if ("404".equals(baseModel.getErrorCode())) {
                                activityErrorUtils.netError(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                });
                            } else {
                                ToastUtil.showShort(context, baseModel.getErrorMessage());
                            }
                        }else{
                            refreshView.finishLoadmore(false);
                            ToastUtil.showShort(context, baseModel.getErrorMessage());
                        }

                    }

                };
        // Sends page and pagesize; the result reaches the subscriber's callbacks above.
        HttpMethods.getInstance().postTrack(subscriber, map, context);
    }



}
