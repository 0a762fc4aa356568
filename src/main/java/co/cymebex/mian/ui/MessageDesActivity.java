/*
 * Shows a paged list of push notice messages for one category and lets the user clear them.
 * onCreate reads the title_name and title_id extras. initialize then wires pull-to-refresh and
 * load-more to netLod and starts the first load. netLod keeps a page counter that both directions
 * share: a refresh restarts from page 1 and replaces the list, load-more appends the next page,
 * and each success advances the counter. The clear action, offered after a non-empty refresh,
 * opens a confirm dialog whose clear button calls pushNoticeMessageStatus, which reloads from page
 * 1 on success.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MessageDesAdapter;
import co.cymebex.mian.bean.PushNoticeMessageListModel;
import co.cymebex.mian.bean.PushNoticeMessageStatusModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.LCDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDesActivity extends ActivitySupport {

    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @InjectView(R.id.lv_message_des)
    ListView lvMessageDes;
    /**
     * netLod clears and appends to this one instance rather than replacing it, then notifies the
     * adapter that was given it.
     */
    private List<PushNoticeMessageListModel.DataBean.ListBean> listData;
    private MessageDesAdapter messageDesAdapter;
    /**
     * Category id from the caller. It is sent as the status parameter of both the list request and
     * the clear request, and it is handed to the adapter.
     */
    private String title_id;
    private ActivityErrorUtils activityErrorUtils;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful load,
     * so a failed load-more retries the same page.
     */
    private int page = 1;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Clear-confirmation dialog, built on the first tap of the clear title and reused after that.
     */
    LCDialog lcDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_des);
        ButterKnife.inject(this);
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);
        Intent intent = getIntent();
        String title_name = intent.getStringExtra("title_name");
        // Concatenation turns a missing title_name into the text "null" rather than failing.
        setCtenterTitle("" + title_name);
        title_id = intent.getStringExtra("title_id");
        initialize();
    }

    /**
     * Marks the category's messages as cleared by sending its id as status. On success it toasts
     * and reloads the first page; on error it leaves handling to ProgressSubscriber.
     */
    private void pushNoticeMessageStatus(String status) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", "" + status);
        ProgressSubscriber<PushNoticeMessageStatusModel> myProchar = new ProgressSubscriber<PushNoticeMessageStatusModel>(context) {
            @Override
            public void onSuccess(PushNoticeMessageStatusModel pushNoticeMessageStatusModel) {
                super.onSuccess(pushNoticeMessageStatusModel);
                ToastUtil.showShort(context, "消息清除成功");
                netLod(true);
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().pushNoticeMessageStatus(myProchar, map, context);
    }

    private void initialize() {
        // Pulling down refreshes from page 1, and pulling up loads the next page onto the end.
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
        // The list and the adapter exist before the first netLod, so its success handler can fill
        // them.
        listData = new ArrayList<PushNoticeMessageListModel.DataBean.ListBean>();
        messageDesAdapter = new MessageDesAdapter(context, listData, title_id);
        lvMessageDes.setAdapter(messageDesAdapter);
        netLod(true);
    }

    /**
     * blean true means refresh: page 1, contents replaced. false means load more: current page,
     * appended. It also picks which refresh-layout finish call runs.
     */
    private void netLod(final boolean blean) {
        if (blean) {
            page = 1;
        }
        Map<String, String> map = new HashMap<String, String>();
        // Requests the category in title_id at the current page, with a fixed page size of 10.
        map.put("status", title_id);
        map.put("page", page + "");
        map.put("pagesize", "10");
        ProgressSubscriber<PushNoticeMessageListModel> myProchar = new ProgressSubscriber<PushNoticeMessageListModel>(context) {
            @Override
            public void onSuccess(PushNoticeMessageListModel pushNoticeMessageListModel) {
                super.onSuccess(pushNoticeMessageListModel);
                // Any success hides an earlier network-error state first.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                if (blean) {
                    refreshView.finishRefresh(true);
                    // A non-empty refresh swaps in the new messages and offers the clear action in
                    // the right title. An empty one clears the list and shows the no-data state.
                    if (pushNoticeMessageListModel.getData().getList().size() > 0) {
                        activityErrorUtils.NoDate(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        listData.clear();
                        listData.addAll(pushNoticeMessageListModel.getData().getList());
                        setRightTitle("清空");
                        // The listener is set again on every non-empty refresh, but the dialog it
                        // opens is created only once.
                        setRightTitleListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null == lcDialog) {
                                    View vView = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
                                    lcDialog = new LCDialog(context, R.style.PgDialog, vView);
                                    TextView title = (TextView) vView.findViewById(R.id.title);
                                    TextView affirm = (TextView) vView.findViewById(R.id.affirm);
                                    TextView cancel = (TextView) vView.findViewById(R.id.cancel);
                                    title.setText("是否要清除消息？");
                                    // The view with id affirm is labelled as a mistaken tap and
                                    // only dismisses; the view with id cancel carries out the
                                    // clear.
                                    affirm.setText("我点错了");
                                    cancel.setText("清除消息");
                                    affirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (lcDialog.isShowing()) {
                                                lcDialog.dismiss();
                                            }
                                        }
                                    });
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (lcDialog.isShowing()) {
                                                lcDialog.dismiss();
                                            }
                                            // Clearing goes through pushNoticeMessageStatus, whose
                                            // success reloads from page 1.
                                            pushNoticeMessageStatus(title_id);
                                        }
                                    });
                                }
                                // The guard keeps an already visible dialog from being shown a
                                // second time.
                                if (!lcDialog.isShowing()) {
                                    lcDialog.show();
                                }
                            }
                        });
                    } else {
                        listData.clear();
                        activityErrorUtils.NoDate(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                } else {
                    // Load-more appends without touching the empty state, so an empty page simply
                    // adds nothing.
                    refreshView.finishLoadmore(true);
                    listData.addAll(pushNoticeMessageListModel.getData().getList());
                }
                // The counter moves after every success. A refresh loads page 1 and sets it to 2,
                // then load-more loads page 2 and sets it to 3; an empty refresh also leaves it at
                // 2.
                page++;
                /**
                 * 更新数据
                 */
                messageDesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {

                // A failure leaves the page and the list unchanged. A refresh error shows the
                // network-error state for code "404" and a toast otherwise, while a load-more
                // error always toasts.
                if (blean) {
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
                    refreshView.finishLoadmore(false);
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        HttpMethods.getInstance().pushNoticeMessageList(myProchar, map, context);
    }


}
