/*
 * Shows the user's insurance list in a pull-to-refresh ListView. Opening the screen starts an
 * automatic refresh, which posts request 3025. onSucceedV2 copies the returned items into the list
 * the adapter holds, and onFailedV2 ends the refresh and shows the network-error view only for a
 * 404 code. RxBus messages from other screens either start a new refresh or patch one row's status
 * in place, and load-more is turned off, so each refresh replaces the whole list.
 */
package co.cymebex.mian.ui.insurance.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.insurance.adapter.InsuranceAdapter;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeInsuranceActivity extends ActivitySupport {
    @BindView(R.id.layout_carlist)
    ListView layoutCarlist;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Built once in initView over dataBeen; every later change reaches the screen through
     * notifyDataSetChanged on this adapter.
     */
    InsuranceAdapter sellAssessmentAdapter;
    /**
     * Holds the list from the last successful response and stays null until one arrives; the bus
     * handler indexes into it by position.
     */
    List<MyInsuranceListModel.DataBean.ListBean> dataBeanList;
    /**
     * The list instance the adapter reads, which is cleared and refilled but never reassigned, so
     * the adapter keeps seeing the same reference.
     */
    private List<MyInsuranceListModel.DataBean.ListBean> dataBeen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sellassessment);
        ButterKnife.bind(this);
        setCtenterTitle("我的保险");
        sharedPreferencesHelper.putInt("baoxian", 0);
        initView();
    }

    public void initView() {
        dataBeen = new ArrayList<>();
        // The adapter must receive the same list object that onSucceedV2 later refills, or a
        // refresh would never show up.
        sellAssessmentAdapter = new InsuranceAdapter(context, dataBeen);
        sellAssessmentAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });
        layoutCarlist.setAdapter(sellAssessmentAdapter);
        // Subscribed before the first refresh, so a message posted by another screen while this
        // one is open is handled here.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message msg) throws Exception {
                switch (msg.what) {
                    case BusConfig.ME_BAOXIAN_REFARESH_NOW:
                        refreshView.autoRefresh();
                        break;
                    // The Bundle carries a "postition" index and a "status" value, so "2" and "3"
                    // set item 2's status to 3. Because addAll put the same objects into dataBeen,
                    // changing the item in dataBeanList redraws in the adapter. An empty position
                    // does nothing, and any exception, such as an index past the loaded list or no
                    // list yet, is ignored.
                    case BusConfig.ME_BAOXIAN_REFARESH:
                        Bundle bu = (Bundle) msg.obj;
                        if (bu != null) {
                            String postition = bu.getString("postition");
                            try {
                                if (!TextUtils.isEmpty(postition)) {
                                    dataBeanList.get(StrUtil.parseInt(postition)).setStatus(StrUtil.parseInt(bu.getString("status")));
                                    sellAssessmentAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
            }
        });
        // Only pull-to-refresh is used, which is why onLoadmore has an empty body.
        refreshView.setEnableLoadmore(false);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                netLod();
            }
        });
        // Starts the first load through the onRefresh callback, which calls netLod.
        refreshView.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取行为
     */
    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the behaviour bundle with this screen's interface name before the parent handles
        // it.
        bundle.putString("interfacename", "ZT_MINE_MYINSURANCE");
        return super.getBehaviour(bundle);
    }

    /**
     * Posts is_new_version=1 to the list URL under id 3025, the id that onSucceedV2 and onFailedV2
     * switch on.
     */
    private void netLod() {
        Map<String, String> mm = new HashMap<String, String>();
        mm.put("is_new_version", "1");
        request(3025, HttpIntent.getInstance().
                netPostParams(mm, UrlConfig.MY_INSURANCE_LIST, getContext()), true, false, MyInsuranceListModel.class);

    }

    @Override
    public void onSucceedV2(int what, String json, Object obj) {
        super.onSucceedV2(what, json, obj);
        switch (what) {

            case 3025:
                MyInsuranceListModel model = (MyInsuranceListModel) obj;
                dataBeanList = model.getData().getList();
                // A successful response hides any earlier network-error view, keeping netLod as
                // its retry action.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLod();
                    }
                });
                // With at least one item, the empty view is hidden and the adapter's rows are
                // replaced. With zero items, the empty view is shown and dataBeen keeps its
                // previous rows.
                if (dataBeanList.size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLod();
                        }
                    });
                    dataBeen.clear();
                    dataBeen.addAll(dataBeanList);
                    sellAssessmentAdapter.notifyDataSetChanged();
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLod();
                        }
                    });
                }
                // Ends the refresh animation as successful, whether or not the list is empty.
                refreshView.finishRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3025:
                BaseModel m = (BaseModel) model;
                // The refresh is always ended as failed; only error code "404" shows the error
                // view with a retry, and other codes leave the page as it was.
                refreshView.finishRefresh(false);
                if ("404".equals(m.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLod();
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }
}
