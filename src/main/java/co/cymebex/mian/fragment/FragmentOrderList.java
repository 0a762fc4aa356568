/*
 * Shows a paged list of orders filtered by the status passed to newInstance, loading ten per page
 * through HttpMethods.myOrderList. Pull-to-refresh resets to page 1 and replaces the shared list,
 * while load-more appends the next page. For status "1" it shows checkboxes and a totals bar.
 * Selection changes compute the money and points totals on a pool thread and post them to
 * mHandler, and the pay button hands the adapter's selected data to the pay dialog and then to
 * Payutils. An RxBus Message subscription reloads the list, and the root view is inflated once and
 * kept until onDestroy.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.OrderAllAdapter;
import co.cymebex.mian.bean.OrderAllModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.Payutils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.bean.BaseModel;
import com.mireren.model.OnCheckListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.BigDecimalUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 订单列表Fragement
 */
public class FragmentOrderList extends Fragment {
    /**
     * Cached across onCreateView calls so the list and its state survive view recreation; cleared
     * in onDestroy.
     */
    public View rootView;
    ListView layout_carlist;
    SmartRefreshLayout srlCircumGoodsRefresh;
    /**
     * The same list instance is handed to the adapter, so netLoad mutates it in place and then
     * calls notifyDataSetChanged.
     */
    private List<OrderAllModel.DataBean.ListBeanX> arrayList;//对象数据集合
    Context context;
    private OrderAllAdapter orderAllAdapter;
    private RelativeLayout relativeLayout;
    private TextView price, jifen,all_pay;
    /**
     * Last total delivered through mHandler (what 100); the pay dialog receives it as text, so it
     * is 0 until a selection change has been computed.
     */
    private double allPrice = 0;
    /**
     * Read from the arguments; sent as the request filter, decides checkbox visibility, and is
     * matched against bus event payloads.
     */
    private String status;
    private Observable observable;
    private Subscription subscription;

    /**
     * Keeps status in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static FragmentOrderList newInstance(String status) {
        FragmentOrderList f = new FragmentOrderList();
        Bundle bdl = new Bundle();
        bdl.putString("status", status);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this call throws.
        status = getArguments().getString("status");

    }
    RelativeLayout error;
    ImageView network;
    TextView status_con;
    /**
     * Called once per inflated rootView; the list and adapter are created before the first netLoad
     * because its success callback fills them.
     */
    public View initView(View view) {
        layout_carlist = (ListView) view.findViewById(R.id.layout_carlist);
        srlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        price = (TextView) view.findViewById(R.id.price);
        jifen = (TextView) view.findViewById(R.id.jifen);
        all_pay = (TextView) view.findViewById(R.id.all_pay);


        error = (RelativeLayout) rootView.findViewById(R.id.error);
        network = (ImageView) rootView.findViewById(R.id.network);
        status_con= (TextView) rootView.findViewById(R.id.status_con);

        // Both gestures load without a progress dialog; refresh restarts at page 1, load-more
        // requests the current page counter.
        srlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad(true, status, false);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                netLoad(false, status, false);
            }
        });
        arrayList = new ArrayList<>();
        orderAllAdapter = new OrderAllAdapter(context, arrayList, status, getActivity());
        layout_carlist.setAdapter(orderAllAdapter);
        netLoad(true, status, false);
        // The pay button works only on orders selected in the adapter; an empty selection string
        // shows a toast instead of the dialog.
        all_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderAllAdapter == null) {
                    ToastUtil.showShort(context, "请选择订单");
                } else {
                    if (orderAllAdapter.getData().length() == 0) {
                        ToastUtil.showShort(context, "请选择订单");
                    } else {
                        RyDialogUtils.getInstaces(context).showStartPayDialog(allPrice + "", allPrice + "", orderAllAdapter.getData(), getActivity(), false, 0);
                        RyDialogUtils.getInstaces(context).setOnPayClickListener(new RyDialogUtils.OnPayClickListener() {
                            @Override
                            public void yue(String orderid) {
                                // Balance payment first asks for the pay password; only on success
                                // is startPay called with mode 3 and the entered password.
                                RyDialogUtils.getInstaces(context).setPaypassWord();
                                RyDialogUtils.getInstaces(context).setOnCheckListener(new OnCheckListener() {
                                    @Override
                                    public void success(String s) {
                                        Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 3, s);
                                    }

                                    @Override
                                    public void filed(String msg) {
                                        ToastUtil.showShort(context, msg);
                                    }
                                });


                            }

                            @Override
                            public void wechat(String orderid) {
                                // The WeChat callback pays with mode 1 and the Alipay callback
                                // with mode 2, neither passing a password.
                                Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 1, "");
                            }

                            @Override
                            public void alipay(String orderid) {
                                Payutils.getInstaces(context).startPay(orderAllAdapter.getData(), 2, "");
                            }
                        });

                    }
                }

            }
        });
        // MY_SERVICE events reload with a dialog when this fragment has no status, or when the
        // event's obj text equals it. Example: status "2" with obj "2" reloads; obj "1" is
        // ignored.
        observable = RxBus.getDefault().register(Message.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message o) {
                switch (o.what) {
                    case BusConfig.MY_SERVICE://刷新列表
                        if (TextUtils.isEmpty(status)) {
                            netLoad(true, status, true);
                        } else {
                            if (status.equals(o.obj.toString())) {
                                netLoad(true, status, true);
                            }
                        }
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Receives totals computed off the main thread; what 100 carries a double total and 200 an int
     * point count, so these casts must match what change() posts.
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


    @Override
    public void onResume() {
        super.onResume();

        /**rxbus事件*/
        if (observable == null) {
            observable = RxBus.getDefault().register(Message.class);
        }

    }


    /**
     * Next page to request; starts at 1 and advances after every successful load.
     */
    int page = 1;

    private void netLoad(final boolean isrefaresh, String status, boolean needDialog) {

        // Example: refresh requests page 1 and leaves page at 2; the next load-more requests page
        // 2 and leaves it at 3.
        if (isrefaresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "10");
        map.put("status", status);
        ProgressSubscriber<OrderAllModel> progressSubscriber = new ProgressSubscriber<OrderAllModel>(context) {
            @Override
            public void onSuccess(OrderAllModel s) {
                super.onSuccess(s);
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                if (isrefaresh)//刷新
                {
                    // The old rows are cleared only here, so a refresh replaces the list while
                    // load-more keeps it.
                    arrayList.clear();
                    srlCircumGoodsRefresh.finishRefresh(true);
                    // An empty first page shows the empty overlay with a retry click instead of
                    // filling the list.
                    if (s.getData().getList().size() > 0) {
                        noData(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onRefaresh();
                            }
                        });
                        arrayList.addAll(s.getData().getList());


                        // Only the "1" status supports selecting orders, so only it shows
                        // checkboxes and the totals bar.
                        if (("1").equals(status)) {
                            orderAllAdapter.setCheckIsVisiable(true);
                            relativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            orderAllAdapter.setCheckIsVisiable(false);
                            relativeLayout.setVisibility(View.GONE);
                        }

                        // Installed only after a refresh that returned rows; each selection change
                        // recomputes both totals from the adapter.
                        orderAllAdapter.setOnSelectClick(new OrderAllAdapter.OnSelectClick() {
                            /**
                             * 计算钱
                             */
                            @Override
                            public void change() {
                                // Runs on the thread pool and posts results through mHandler,
                                // because the TextViews may only be touched on the main thread.
                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        /**计算钱*/
                                        double money = orderAllAdapter.getMoneyAll();
                                        Message msg = new Message();
                                        msg.what = 100;
                                        msg.obj = money;
                                        mHandler.sendMessage(msg);

                                        int jifen = orderAllAdapter.getJifenAll();
                                        Message msg1 = new Message();
                                        msg1.what = 200;
                                        msg1.obj = jifen;
                                        mHandler.sendMessage(msg1);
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
                    // Load-more appends without an empty check; an empty page still advances the
                    // page counter below.
                    arrayList.addAll(s.getData().getList());
                    srlCircumGoodsRefresh.finishLoadmore(true);
                }
                page++;
                orderAllAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Stops whichever indicator started this request and marks it failed.
                if (isrefaresh) {
                    srlCircumGoodsRefresh.finishRefresh(false);
                } else {
                    srlCircumGoodsRefresh.finishLoadmore(false);
                }

                // Only error code "404" shows the no-network overlay with a retry; other errors
                // are left to ProgressSubscriber's own handling.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefaresh();
                        }
                    });
                }
            }
        };


        // Dialog shown only for bus-triggered and retry reloads; gesture loads pass false.
        progressSubscriber.setNeddProgress(needDialog);
        HttpMethods.getInstance().myOrderList(progressSubscriber, map, context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before initView because the adapter, subscriber and toasts all use it.
        context = getActivity();

        // Inflated once; on later calls the cached view is detached from its old parent, since a
        // View that already has a parent cannot be added to another.
        if (null == rootView) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myshop, null);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Full reload with progress dialog, used by the empty and error overlays' retry clicks.
     */
    public void onRefaresh() {
        netLoad(true, status, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus events reaching this fragment; rootView is then released so nothing keeps the
        // old hierarchy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
    }

    /**
     * Shares the error overlay with netError, so whichever runs last decides what is shown; the
     * click listener is set in both states.
     */
    public void noData(boolean isNoDate, View.OnClickListener onClickListener) {
        error.setOnClickListener(onClickListener);
        if (isNoDate) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, network, context);
            status_con.setText("这里什么也没有");
        } else {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Success calls this with false first, then noData decides whether the overlay reappears as
     * the empty state.
     */
    public void netError(boolean isNoNet, View.OnClickListener onClickListener) {
        if (isNoNet) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");
        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(onClickListener);
    }


}
