/*
 * Shows one tab of maintenance-service orders for the status passed to getInstaces, paging rows
 * from UrlConfig.MY_MAINTAIN_LIST into a RecyclerView inside a SmartRefreshLayout. A refresh or
 * load-more gesture calls netLoad, which builds the status, page and pagesize map and sends
 * request 1085 for status "1" or 5303 for any other status. onSucceedV2 and onFailedV2 then end
 * the gesture and either replace or extend dataBeans. Row delegates can start their own requests
 * through onAdapterNetListener, which records the row position so the 6138 reply can read that
 * row. The page counter and the isrefaresh flag are shared between sending and handling, so each
 * reply is read against the most recent request.
 */
package co.cymebex.mian.ui.maintain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.adapter.maintainservice.MaintainServiceForRv;
import co.cymebex.mian.ui.maintain.bean.ChildMaintain;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainDate;
import co.cymebex.mian.ui.maintain.bean.ChildMaintainOther;
import co.cymebex.mian.ui.maintain.bean.ZaiLaiYiDanModel;
import co.cymebex.mian.ui.maintain.ui.MaintainRecordDesActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationOrderActivity;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterNetListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 保养服务订单
 */

public class FragmentMaintainOrder extends FragmentSupport {
    /**
     * Backing list given once to MaintainServiceForRv, so every later change goes through clear
     * and addAll on this same list rather than a new assignment.
     */
    private List<ChildMaintainDate> dataBeans;
    /**
     * Wraps the row adapter to add load-more support; it is the adapter the RecyclerView shows, so
     * it is the one notified after each successful list reply.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Order status read from the arguments in onCreate and sent with every list request; "1"
     * selects request 1085 with the ChildMaintain model, and any other value selects request 5303
     * with ChildMaintainOther.
     */
    private String status;
    OnAdapterNetListener onAdapterNetListener;

    /**
     * Row index saved by onNetLoad when a row delegate starts a request; the 6138 success branch
     * reads dataBeans at this index.
     */
    private int position;
    /**
     * True when the latest list request was a refresh; commentStatus and otherStatus set it, and
     * the reply handlers and retry listeners read it to choose between replacing and appending.
     */
    private boolean isrefaresh;
    public View rootv;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful 1085 or
     * 5303 reply, so the first refresh asks for page 1 and the following load-more asks for page
     * 2.
     */
    private int page=1;
    SmartRefreshLayout srlCircumGoodsRefresh;
    RecyclerView recyclerView;
    /**
     * @descrip 工厂类
     * @param status 订单状态
     */
    public static FragmentMaintainOrder getInstaces(String status) {
        FragmentMaintainOrder fragment = new FragmentMaintainOrder();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflated without a parent; the root is kept in rootv and its children are wired by
        // initView(View).
        rootv = LayoutInflater.from(context).inflate(R.layout.fragment_maintain_order, null);
        initView(rootv);
        return rootv;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so every later netLoad, including the first one started by autoRefresh,
        // can put it in the request map.
        status = getArguments().getString("status");
    }

    @Override
    public View setTitleBar(View view) {
        // Removes the base class title bar, since the fragment sits under MaintainActivity's own
        // title and tabs.
        setRemoveTitle();
        return super.setTitleBar(view);
    }

    public void initView(View view) {


        // The comment and history row delegates call this to run their own requests; it forwards
        // to onNetLoad, which remembers the row position for the reply.
        onAdapterNetListener=new OnAdapterNetListener() {
            @Override
            public void onNet(int what, String url, Map<String, String> params, Class<?> modelClass, int position) {
                onNetLoad(what, url, params, modelClass, position);
            }
        };

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        //刷新动画
        srlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
        // Load-more fetches the current page and appends it; refresh resets page to 1 and replaces
        // the list.
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true);
            }
        });
        dataBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        MaintainServiceForRv maintainServiceForRv = new MaintainServiceForRv(context, dataBeans);
        // The unused-order delegate gets only the toast listener, while the comment and history
        // delegates also get onAdapterNetListener, so their requests come back through onSucceedV2
        // and onFailedV2.
        maintainServiceForRv.getMaintainSUnUseDelagate().setSetOnAdapterToastListener(onAdapterToastListener);
        maintainServiceForRv.getMaintainSCommentDelagate().setOnAdapterListener(onAdapterNetListener,onAdapterToastListener);
        maintainServiceForRv.getMaintainSHistoryDelagate().setOnAdapterListener(onAdapterNetListener,onAdapterToastListener);
        maintainServiceForRv.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //处理保养记录点击事件
                int itemViewType = dataBeans.get(position).getStatus();
                // Status 8 rows, the maintenance records in MaintainActivity's status list, open
                // record details for the row's plate number. Statuses 9 and 10 are the reservation
                // header row added by a 1085 refresh, with and without a reservation, and both
                // open the reservation order screen. Other statuses do nothing.
                if (itemViewType == 8) {
                    startActivity(new Intent(context, MaintainRecordDesActivity.class).putExtra("plate_number",dataBeans.get(position).getPlate_number()));
                } else if (itemViewType == 9 || itemViewType == 10) {
                    startActivity(new Intent(context, UpkeepReservationOrderActivity.class));

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper<>(maintainServiceForRv);
        recyclerView.setAdapter(mLoadMoreWrapper);
       // Calls onRefresh, and so netLoad(true), as soon as the view is built, which loads page 1
       // for this tab.
       srlCircumGoodsRefresh.autoRefresh();

        // A MSG_MAINTAIN message posted on RxBus makes this tab reload from page 1 through
        // autoRefresh; other message codes are ignored.
        RxBus.getDefault().
                subscribe(android.os.Message.class, new Consumer<android.os.Message>() {
                    @Override
                    public void accept(android.os.Message msg) throws Exception {
                        switch (msg.what) {
                            case BusConfig.MSG_MAINTAIN:
                                srlCircumGoodsRefresh.autoRefresh();
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
        RxBus.getDefault().unSubcribe();
    }


    private void netLoad(boolean isrefaresh) {
        // A refresh restarts at page 1; load-more keeps the page left by the last successful
        // reply.
        if (isrefaresh){
            page=1;
        }
          Map<String, String> map = new HashMap<>();
            map.put("status", "" + status);
            map.put("page", "" + page);
            // Page size is fixed at 20 for both kinds of list request.
            map.put("pagesize", "20");
        if("1".equals(status)){
            commentStatus(map,isrefaresh);
        }else{
            otherStatus(map, isrefaresh);
        }

    }
    /**
     * Entry point for row-delegate requests: it saves the row position for the 6138 reply, then
     * posts the map to the delegate's URL with what as the request code and mclass as the reply
     * model.
     */
    private void onNetLoad(int type, String jointUrl, Map<String, String> map, Class<?> mclass, int position) {
        this.position=position;
        requestV2(type, HttpIntent.getInstance().netPostParams(map,
                jointUrl, getContext()), true, true, mclass);

    }
    /**
     * Records the refresh flag before sending, so the 5303 reply knows whether to replace or
     * append.
     */
    private void otherStatus(Map<String, String> map,boolean isrefaresh) {
        this.isrefaresh=isrefaresh;
        requestV2(5303, HttpIntent.getInstance().netPostParams(map,
                UrlConfig.MY_MAINTAIN_LIST, getContext()), true, false, ChildMaintainOther.class);
    }
    /**
     * Same as otherStatus but for status "1", sending request 1085 parsed into ChildMaintain.
     */
    private void commentStatus(Map<String, String> map,boolean isrefaresh) {
        this.isrefaresh=isrefaresh;
        requestV2(1085, HttpIntent.getInstance().netPostParams(map,
                UrlConfig.MY_MAINTAIN_LIST, getContext()), true, false, ChildMaintain.class);
    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        BaseModel baseModel = (BaseModel) model;
        switch (what) {
            case 1085:
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        // Retry repeats the same kind of load at the current page.
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isrefaresh);

                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    srlCircumGoodsRefresh.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
            case 5303:
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(false);
                    if ("404".equals(baseModel.getErrorCode())) {
                        netError(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isrefaresh);
                            }
                        });
                    } else {
                        showToastFiled(baseModel.getErrorMessage());
                    }
                } else {
                    srlCircumGoodsRefresh.finishLoadmore(false);
                    showToastFiled(baseModel.getErrorMessage());
                }
                break;
        }
    }



    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1085:
                ChildMaintain childMaintain = (ChildMaintain) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(isrefaresh);
                    }
                });
                // A status "1" refresh rebuilds the list with one header row before the orders. It
                // is a status 9 row carrying the first subscribe_list entry's id, license and date
                // when that list is not empty, otherwise an empty status 10 row. Load-more only
                // appends getList().
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(true);
                    dataBeans.clear();
                    if(childMaintain.getData().getSubscribe_list().size()>0){
                        ChildMaintain.DataBean.SubscribeListBean subscribeListBean=childMaintain.getData().getSubscribe_list().get(0);
                        //预约信息
                        ChildMaintainDate maintainDate=new ChildMaintainDate();
                        maintainDate.setStatus(9);
                        maintainDate.setReservation_id(subscribeListBean.getId());
                        maintainDate.setReservation_license(subscribeListBean.getLicense());
                        maintainDate.setReservation_date(subscribeListBean.getDate());
                        dataBeans.add(maintainDate);
                    }else{
                        //没有预约信息
                        ChildMaintainDate maintainDate=new ChildMaintainDate();
                        maintainDate.setStatus(10);
                        dataBeans.add(maintainDate);
                    }
                    dataBeans.addAll(childMaintain.getData().getList());
                } else {
                    srlCircumGoodsRefresh.finishLoadmore(true);
                    dataBeans.addAll(childMaintain.getData().getList());
                }
                // The wrapper is refreshed and then page advances, even when the reply held no
                // rows.
                mLoadMoreWrapper.notifyDataSetChanged();
                //加载页面+1
                page++;
                break;
            case 5303:
                ChildMaintainOther childMaintainUserCash = (ChildMaintainOther) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad(isrefaresh);
                    }
                });
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(true);
                    // For other statuses, an empty refresh shows the no-data view; a non-empty one
                    // hides it and replaces the list with the reply data.
                    if(childMaintainUserCash.getData().size()>0){
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isrefaresh);
                            }
                        });
                        dataBeans.clear();
                        dataBeans.addAll(childMaintainUserCash.getData());
                    }else{
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad(isrefaresh);
                            }
                        });
                    }

                } else {
                    // Load-more appends the reply rows and leaves the no-data view as it is.
                    srlCircumGoodsRefresh.finishLoadmore(true);
                    dataBeans.addAll(childMaintainUserCash.getData());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                //加载页面+1
                page++;
                break;
            case 6138:
                // Reads the row whose delegate started this request through the position saved by
                // onNetLoad. The reply model gets that row's model id and name, then goes to
                // UpKeepActivity with the row's plate number and user_cart_id.
                ChildMaintainDate maintainDate=dataBeans.get(position);
                ZaiLaiYiDanModel zaiLaiYiDanModel=(ZaiLaiYiDanModel) model;
                zaiLaiYiDanModel.getData().setModel_id(maintainDate.getModel_id());
                zaiLaiYiDanModel.getData().setModel_name(maintainDate.getModel_name());
                Intent intent=new Intent(context,UpKeepActivity.class);
                intent.putExtra("zaiLaiYiDanModel",zaiLaiYiDanModel);
                intent.putExtra("plate_number",maintainDate.getPlate_number());
                intent.putExtra("id",maintainDate.getUser_cart_id());
                startActivity(intent);
                break;
        }
    }

}
