/*
 * Shows the user's insurance list in a pull-to-refresh ListView, with one shared overlay for the
 * empty and no-network states. onCreateView inflates the layout once and caches it, and initView
 * wires the refresh listener, the adapter and an RxBus subscription, then starts the first load
 * through netLod. netLod refills dataBeen, the list handed to the adapter, from the server
 * response and picks the overlay state. Bus messages of type BusConfig.ME_BAOXIAN_REFARESH change
 * one row's status in place, and onDestroy drops the cached view and ends that subscription.
 */
package co.cymebex.mian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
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
import co.cymebex.mian.ui.insurance.adapter.InsuranceAdapter;
import co.cymebex.mian.bean.InsuranceCancelModel;
import co.cymebex.mian.ui.insurance.bean.MyInsuranceListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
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
 * 描述:保险
 */

public class FragmentInsurance extends Fragment {


    /**
     * Inflated once and reused across view recreations; onDestroy sets it to null so the next
     * onCreateView inflates again.
     */
    public View rootView;
    private ListView layout_carlist;
    private SmartRefreshLayout mSrlCircumGoodsRefresh;

    /**
     * Backing list given to the adapter; netLod refills this same object with clear and addAll
     * instead of replacing it, so the adapter keeps seeing the current rows.
     */
    private List<MyInsuranceListModel.DataBean.ListBean> dataBeen;
    InsuranceAdapter sellAssessmentAdapter;
    //-------无数据和网络状态
    Context context;
    private Observable observable;
    RelativeLayout error;
    private Subscription subscription;
    ImageView network;
    TextView status_con;
    /**
     * Last list returned by the server, null until the first successful load. Its elements are the
     * same objects copied into dataBeen, so the bus handler can change a row's status through it
     * and the adapter shows the change.
     */
    List<MyInsuranceListModel.DataBean.ListBean> dataBeanList;

    public FragmentInsurance() {
    }

    public static FragmentInsurance getInstaces() {
        return new FragmentInsurance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        super.onCreateView(inflater, group, savedInstanceState);
        context = getActivity();
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_myservice_list, null);
            initView(rootView);
        }
        // A cached rootView may still be attached to the container of an earlier view, and Android
        // throws if a view that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;


    }

    public View initView(View view) {

        error = (RelativeLayout) rootView.findViewById(R.id.error);
        network = (ImageView) rootView.findViewById(R.id.network);
        status_con = (TextView) rootView.findViewById(R.id.status_con);

        layout_carlist = (ListView) view.findViewById(R.id.layout_carlist);
        mSrlCircumGoodsRefresh = (SmartRefreshLayout) view.findViewById(R.id.srl_circum_goods_refresh);


        // Load-more finishes at once without a request, since netLod fetches the whole list with
        // no page parameter.
        mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLod();
            }
        });
        dataBeen = new ArrayList<>();
        // The built InsuranceAdapter asks and cancels a row itself.
        sellAssessmentAdapter = new InsuranceAdapter(context, dataBeen);


        layout_carlist.setAdapter(sellAssessmentAdapter);

        observable = RxBus.getDefault().register(Message.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                switch (message.what) {
                    case BusConfig.ME_BAOXIAN_REFARESH:
                        // The Bundle carries the row index under the key "postition" and the new
                        // status, both as strings; for example postition "2" and status "1" set
                        // status 1 on the third row and redraw the list.
                        Bundle data = (Bundle) message.obj;
                        if (data == null) break;
                        String postion = data.getString("postition");
                        // An exception here, such as a null dataBeanList before the first load or
                        // an index out of range, is caught and the message is ignored.
                        try {
                            if (!TextUtils.isEmpty(postion)) {
                                dataBeanList.get(StrUtil.parseInt(postion)).setStatus(StrUtil.parseInt(data.getString("status")));
                                sellAssessmentAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });

        netLod();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
/**
 * 通信
 */
        observable = RxBus.getDefault().register(Message.class);

    }

    /**
     * Requests the full list with an empty parameter map and no progress dialog. On success
     * netError(false) first hides the overlay, then noDate decides: a non-empty list replaces the
     * rows, an empty one shows the empty-content overlay over whatever rows were there. The
     * refresh spinner is finished as successful on both success and error.
     */
    private void netLod() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber myMaiDanSubscriber = new ProgressSubscriber<MyInsuranceListModel>(context) {
            @Override
            public void onSuccess(MyInsuranceListModel data) {
                L.e(data.toString());
                dataBeanList = data.getData().getList();
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (dataBeanList.size() > 0) {
                    noDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dataBeen.clear();
                    dataBeen.addAll(dataBeanList);
                    sellAssessmentAdapter.notifyDataSetChanged();
                } else {
                    noDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                mSrlCircumGoodsRefresh.finishRefresh(true);
            }

            @Override
            public void onError(BaseModel baseModel) {
                L.e(baseModel.toString());
                mSrlCircumGoodsRefresh.finishRefresh(true);
                // Only the error code string "404" switches to the no-network overlay; any other
                // error just shows the server's message as a toast and keeps the current view.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        myMaiDanSubscriber.setNeddProgress(false);
        HttpMethods.getInstance().myInsuranceList(myMaiDanSubscriber, map, context);


    }

    /**
     * Cancels one insurance by sending its id as insurance_id; on success it shows a confirmation
     * toast and reloads the list through netLod so the row's new state comes from the server.
     */
    private void setInsuranceCancel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("insurance_id", id);
        ProgressSubscriber insuranceCancelSubscriber = new ProgressSubscriber<InsuranceCancelModel>(context) {
            @Override
            public void onSuccess(InsuranceCancelModel insuranceCancelModel) {
                super.onSuccess(insuranceCancelModel);
                ToastUtil.showShort(context, "取消成功");
                netLod();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().insuranceCancel(insuranceCancelSubscriber, map, context);
    }


    /**
     * Releases the cached view tree and clears rootView, then ends the bus subscription so the
     * handler no longer touches this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPageManager.unbindReferences(rootView);
        rootView = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    /**
     * 无数据
     */
    public void noDate(boolean isNoDate, View.OnClickListener onClickListener) {
        // Shares the overlay, image and text views with netError, so whichever of the two runs
        // last decides what is visible.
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
     * 无网络
     */
    public void netError(boolean isError, View.OnClickListener onClickListener) {
        // Same overlay as noDate, shown with the no-network image and text; false only hides it.
        if (isError) {
            error.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nonetwork, network, context);
            status_con.setText("未连接网络");
        } else {
            error.setVisibility(View.GONE);
        }
        error.setOnClickListener(onClickListener);
    }
}
