/*
 * Shows the paged message list for one notification category, whose key arrives in the launching
 * Intent as "title_id" and whose display name becomes the page title. Pull-to-refresh and
 * load-more both go through netLod, which posts the category, page and page size under request tag
 * 5301. onSucceedV2 then replaces or extends listData, the list the adapter also holds. The blean
 * field records which mode the last request used so the response handlers and retry listeners can
 * follow it. A right-title action, shown only after a non-empty refresh, opens a confirm dialog
 * that posts tag 5302 to clear the category and then empties the local list.
 */
package co.cymebex.mian.ui.notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.notification.adapter.MessageDesAdapter;
import co.cymebex.mian.ui.notification.bean.PushNoticeMessageListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.widget.LCDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDesActivity extends ActivitySupport {
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.lv_message_des)
    ListView lvMessageDes;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place with clear
     * and addAll and then followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<PushNoticeMessageListModel.DataBean.ListBean> listData;
    private MessageDesAdapter messageDesAdapter;
    /**
     * Category key from the Intent; it is sent as "status" in both the list and clear requests and
     * is also handed to the adapter.
     */
    private String title_id;
    /**
     * One-based number of the next page to request; a refresh resets it to 1 and every successful
     * list response advances it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_des);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Concatenating with "" means a missing extra is shown as the text "null" rather than
        // passing null to the title.
        setCtenterTitle("" + intent.getStringExtra("title_name"));
        title_id = intent.getStringExtra("title_id");
        // Must run after title_id is read, because the adapter is built with it and the automatic
        // refresh started in initialize already sends it.
        initialize();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_notify_rem");
        return super.getBehaviour(bundle);
    }

    /**
     * 页面的初始化操作从这里过
     */
    private void initialize() {

        //设置Head监听
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLod(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLod(true);
            }
        });


        listData = new ArrayList<>();
        messageDesAdapter = new MessageDesAdapter(context, listData,
                title_id, onAdapterToastListener);
        lvMessageDes.setAdapter(messageDesAdapter);

        //默认刷新页面
        refreshView.autoRefresh();
    }


    /**
     * True when the last list request was a refresh and false when it was a load-more; the
     * response handlers read it to choose a branch, and retry listeners reuse it to repeat the
     * same kind of request.
     */
    private boolean blean;

    private void netLod(boolean blean) {
        // Only a refresh restarts at page 1; a load-more keeps the page left by the previous
        // success.
        if (blean) {
            page = 1;
        }
        this.blean = blean;
        Map<String, String> mhashMap = new HashMap<>();
        mhashMap.put("status", title_id);
        mhashMap.put("page", page + "");
        // Page size is fixed at 10 items.
        mhashMap.put("pagesize", 10 + "");

        // Tag 5301 is what routes the reply to the list branches of onSucceedV2 and onFailedV2.
        request(5301, HttpIntent.getInstance().netPostParams(mhashMap,
                UrlConfig.PUSH_NOTICE_MESSAGE_LIST, getContext()), true, true, PushNoticeMessageListModel.class);
    }

    /**
     * Built on the first tap of the right-title action and reused afterwards, so its labels and
     * listeners are set only once.
     */
    LCDialog lcDialog;

    /**
     * 清除消息通知
     */
    private void pushNoticeMessageStatus(String str) {

        // Posts only the category key, under tag 5302; a success empties the local list without
        // reloading it from the server.
        HashMap<String, String> mhashMap = new HashMap<>();
        mhashMap.put("status", "" + str);
        request(5302, HttpIntent.getInstance().netPostParams(mhashMap, UrlConfig.PUSH_NOTICE_MESSAGE_STATUS, getContext()), true, true, BaseModel.class);

    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);

        switch (what) {
            case 5301:
                PushNoticeMessageListModel entMessageListBean = (PushNoticeMessageListModel) model;
                // Passes false, the opposite of the true used on the failure path, with a retry
                // listener that repeats the last mode.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLod(blean);
                    }
                });
                if (blean) {
                    //下拉刷新
                    refreshView.finishRefresh(true);
                    if (entMessageListBean.getData() != null && entMessageListBean.getData().getList() != null
                            && entMessageListBean.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLod(blean);
                            }
                        });
                        // A refresh replaces the list content instead of appending, so stale items
                        // from older pages are dropped.
                        listData.clear();
                        listData.addAll(entMessageListBean.getData().getList());
                        // The clear action is attached only when a refresh returns at least one
                        // item; an empty refresh leaves whatever right title was already set.
                        setRightTitle("清空");
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (lcDialog == null) {
                                    View lay = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
                                    lcDialog = new LCDialog(context, R.style.PgDialog, lay);
                                    TextView title = (TextView) lay.findViewById(R.id.title);
                                    TextView affirm = (TextView) lay.findViewById(R.id.affirm);
                                    TextView cancel = (TextView) lay.findViewById(R.id.cancel);
                                    //填充数据
                                    title.setText("是否要清除消息？");
                                    affirm.setText("我点错了");
                                    cancel.setText("清除消息");
                                    //添加监听
                                    affirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (lcDialog.isShowing()) {
                                                lcDialog.dismiss();
                                            }
                                        }
                                    });
                                    // The button with id cancel is the one that clears messages;
                                    // the button with id affirm only dismisses the dialog.
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (lcDialog.isShowing()) {
                                                lcDialog.dismiss();
                                            }
                                            //删除全部的消息
                                            pushNoticeMessageStatus(title_id);
                                        }
                                    });
                                }
                                if (!lcDialog.isShowing()) {
                                    lcDialog.show();
                                }
                            }
                        });
                    } else {
                        // An empty or missing list on refresh empties the display and switches on
                        // the no-data view with a retry listener.
                        listData.clear();
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLod(blean);
                            }
                        });
                    }
                } else {
                    //加载更多
                    refreshView.finishLoadmore(true);
                    // On load-more the page is appended only if data and list are present; an
                    // empty page still counts as a success.
                    if (entMessageListBean.getData() != null && entMessageListBean.getData().getList() != null) {
                        listData.addAll(entMessageListBean.getData().getList());
                    }
                }
                // The page advances after every successful list reply; for example, a refresh
                // sends page 1 and leaves 2, and the next load-more sends 2 and leaves 3.
                page++;
                messageDesAdapter.notifyDataSetChanged();
                break;
            case 5302:    //删除接口请求
                // Clearing is applied locally once the server accepts it; the page counter is not
                // reset here.
                listData.clear();
                messageDesAdapter.notifyDataSetChanged();
                showToastSuccess("消息清除成功");

                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 5301:
                BaseModel baseModel = (BaseModel) model;
                if (blean) {
                    //下拉刷新
                    refreshView.finishRefresh(false);
                    // Only a failed refresh whose error code is "404" switches to the
                    // network-error view with a retry; other refresh failures, and every load-more
                    // failure, show the server's error message instead.
                    if ("404".equals(baseModel.getErrorCode())) {
                        //添加网络错误监听
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLod(blean);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    //加载更多
                    refreshView.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }

    }


}
