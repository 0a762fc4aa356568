/*
 * Lists the user's orders for one status, paged from UrlConfig.MY_ORDER_LIST with pull-to-refresh
 * and load-more, and lets the user select orders and pay for them together. The status comes from
 * the arguments set by newInstance and is read in onCreate. initView then wires the refresh
 * layout, the adapter, the pay button and an RxBus subscription, and makes the first load. netLoad
 * stores the mode of each request in fields that onSucceedV2 and onFailedV2 read when request 3009
 * answers. When the selection changes, totals are computed on a pool thread and passed to
 * mHandler, which writes them into the text views.
 */
package co.cymebex.mian.ui.shop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.OrderAllAdapter;
import co.cymebex.mian.ui.shop.bean.OrderAllModel;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.FragmentSupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：订单所有
 */

public class FragmentOrderList extends FragmentSupport {
    ListView layout_carlist;
    SmartRefreshLayout srlCircumGoodsRefresh;

    public View rootView;

    private String status;
    private OrderAllAdapter orderAllAdapter;
    private List<OrderAllModel.DataBean.ListBeanX> arrayList;
    private RelativeLayout relativeLayout;
    private TextView price;
    private TextView jifen;
    private TextView all_pay;
    /**
     * Latest selected total from mHandler. It is passed to the pay dialog as both amount strings
     * and stays 0 until the selection first changes.
     */
    private double allPrice = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * takes what 100, a boxed double total, and what 200, a boxed int points value, from the pool
     * task in onSucceedV2, so the text views are not touched from the pool thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    allPrice = (double) msg.obj;
                    StrUtil.setText(price, "合计:¥" + BigDecimalUtil.format(allPrice));
                    break;
                case 200:
                    StrUtil.setText(jifen, "返积分:" + (int) msg.obj);
                    break;
            }
        }
    };

    /**
     * Puts status into the arguments. onCreate reads getArguments() without a null check, so a
     * fragment built without these arguments fails there.
     */
    public static FragmentOrderList newInstance(String status) {
        FragmentOrderList fragmentOrderList = new FragmentOrderList();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragmentOrderList.setArguments(args);
        return fragmentOrderList;
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
    }

    public void initView(View v) {
        layout_carlist = (ListView) v.findViewById(R.id.layout_carlist);
        srlCircumGoodsRefresh = (SmartRefreshLayout) v.findViewById(R.id.srl_circum_goods_refresh);
        relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
        price = (TextView) v.findViewById(R.id.price);
        jifen = (TextView) v.findViewById(R.id.jifen);
        all_pay = (TextView) v.findViewById(R.id.all_pay);
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {


            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false, status, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                netLoad(true, status, false);
            }
        });

        // This same list is held by the adapter and is only cleared and refilled in place.
        arrayList = new ArrayList<>();

        orderAllAdapter = new OrderAllAdapter(context, arrayList, status, getActivity());

        // Relays adapter results onto RxBus for MyShopActivity to show: what 50 carries the success
        // text, what 51 the failure text.
        orderAllAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
            @Override
            public void onSuccess(String paypassword) {
                L.e("接收到消息");
                Message message = new Message();
                message.obj = paypassword;
                message.what = BusConfig.POST_MSG_SUCCESS;
                RxBus.getDefault().post(message);
            }

            @Override
            public void onFiled(String msg) {
                Message message = new Message();
                message.obj = msg;
                message.what = BusConfig.POST_MSG_FILED;
                RxBus.getDefault().post(message);
            }
        });

        layout_carlist.setAdapter(orderAllAdapter);

        netLoad(true, status, false);

        // The button needs an adapter whose getData() is non-empty, otherwise it shows a toast.
        // Each click opens the pay dialog with allPrice and sets the dialog's pay listener again.
        all_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderAllAdapter == null) {
                    showToastFiled("请选择订单");
                } else if (orderAllAdapter.getData().length() == 0) {
                    showToastFiled("请选择订单");
                } else {
                    RyDialogUtils.getInstaces(context).showStartPayDialog("" + allPrice, "" + allPrice, orderAllAdapter.getData(), getActivity(), false, 0, onAdapterToastListener);

                    RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                        // yue first sets up a password check, and only its success callback starts
                        // payment type 3 with the checked string. wechat uses type 1 and alipay
                        // type 2, both with an empty string. Every path pays for the adapter's
                        // getData() and not for the orderid argument.
                        @Override
                        public void yue(String orderid) {
                            RyDialogUtils.getInstaces(context).setPaypassWord(onAdapterToastListener);
                            RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                @Override
                                public void success(String filedStr) {
                                    Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 3, filedStr);
                                }

                                @Override
                                public void filed(String msg) {
                                    showToastFiled(msg);
                                }
                            });
                        }

                        @Override
                        public void wechat(String orderid) {
                            Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 1, "");
                        }

                        @Override
                        public void alipay(String orderid) {
                            Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 2, "");
                        }
                    });
                }
            }
        });


        // On BusConfig.MY_SERVICE, a fragment with an empty or null status always reloads page 1
        // with progress. Otherwise it reloads only when message.obj's string equals its status, so
        // message.obj must not be null then. Other message types are ignored.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.MY_SERVICE:
                        if (TextUtils.isEmpty(status)) {
                            netLoad(true, status, true);
                        } else {
                            if (status.equals(message.obj.toString())) {
                                netLoad(true, status, true);
                            }
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * State of the latest request: the next page, the status it sent, whether it was a refresh,
     * and the progress flag. The response handlers read these fields.
     */
    int page = 1;
    String index;
    boolean isrefaresh;
    boolean setNeddProgress;

    /**
     * A refresh resets page to 1. index is sent unchanged as status, and HashMap accepts null for
     * it. setNeddProgress goes through as the fourth requestV2 argument: user gestures pass false,
     * while bus reloads and onRefaresh pass true.
     */
    private void netLoad(boolean isfaceh, String index, boolean setNeddProgress) {
        this.isrefaresh = isfaceh;
        this.index = index;
        this.setNeddProgress = setNeddProgress;
        if (isfaceh) {
            page = 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "10");
        params.put("status", index);
        requestV2(3009, HttpIntent.getInstance().netPostParams(params, UrlConfig.MY_ORDER_LIST, getContext()), true, setNeddProgress,
                OrderAllModel.class);
    }


    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {

            case 3009:
                OrderAllModel orderAllModel = (OrderAllModel) model;

                // Any successful response hides the error view.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                if (isrefaresh) {
                    // The list is cleared before the size check, so an empty refresh leaves an
                    // empty list under the no-data view.
                    arrayList.clear();
                    srlCircumGoodsRefresh.finishRefresh(true);
                    if (orderAllModel.getData().getList().size() > 0) {

                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRefaresh();
                            }
                        });
                        arrayList.addAll(orderAllModel.getData().getList());

                        // Only orders of status "1" show selection check boxes and the total bar.
                        // The choice uses the status of this request.
                        if ("1".equals(index)) {
                            orderAllAdapter.setCheckIsVisiable(true);
                            relativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            orderAllAdapter.setCheckIsVisiable(false);
                            relativeLayout.setVisibility(View.GONE);
                        }

                        // 选中项变化时在后台计算合计金额和返积分
                        orderAllAdapter.setOnSelectClick(new OrderAllAdapter.OnSelectClick() {
                            @Override
                            public void change() {
                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The total and the points go out as two separate
                                        // messages, handled in the order they are sent.
                                        double moneyAll = orderAllAdapter.getMoneyAll();
                                        Message message = new Message();
                                        message.what = 100;
                                        message.obj = moneyAll;
                                        mHandler.sendMessage(message);

                                        int jifenAll = orderAllAdapter.getJifenAll();
                                        Message messagejifen = new Message();
                                        messagejifen.what = 200;
                                        messagejifen.obj = jifenAll;
                                        mHandler.sendMessage(messagejifen);
                                    }
                                });
                            }
                        });


                    } else {
                        noData(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRefaresh();
                            }
                        });
                    }
                } else {
                    // Load-more appends without any no-data handling and then ends the load-more
                    // animation.
                    arrayList.addAll(orderAllModel.getData().getList());
                    srlCircumGoodsRefresh.finishLoadmore(true);
                }
                // Runs after any success. For example, a refresh of page 1 leaves page at 2, and
                // the next load-more fetches 2 and leaves 3.
                page++;
                orderAllAdapter.notifyDataSetChanged();
                break;


        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 3009:
                // page is not advanced, so the next load-more repeats the failed page. Error code
                // "404" shows the error view in both modes, and its retry reloads page 1 with
                // progress.
                BaseModel orderAllModel = (BaseModel) model;
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(false);
                } else {
                    srlCircumGoodsRefresh.finishLoadmore(false);
                }
                if ("404".equals(orderAllModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefaresh();
                        }
                    });
                }
                break;
        }
    }


    @Override
    public View initView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myshop, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public View setTitleBar(View inflate) {
        setRemoveTitle();
        return super.setTitleBar(inflate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Retry used by the no-data and error views: reloads this fragment's status from page 1 with
     * progress.
     */
    public void onRefaresh() {
        netLoad(true, status, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        // Paired with the RxBus subscription made in initView.
        RxBus.getDefault().unSubcribe();
        rootView = null;
    }

}
