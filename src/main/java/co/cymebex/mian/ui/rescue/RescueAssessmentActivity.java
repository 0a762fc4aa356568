/*
 * Shows the user's rescue records in a pull-to-refresh list. onCreate sets the layout and title,
 * writes 0 under the jiuyuan preference key and calls initView. initView hooks refresh to netLoad,
 * starts an automatic refresh, and refreshes again whenever a REFRESH message arrives on RxBus.
 * netLoad posts an empty parameter map to the rescue list URL. On success it either installs a new
 * adapter over the returned records or shows the no-data state; on failure it shows the
 * network-error state or a toast. Both paths end the refresh indicator.
 */
package co.cymebex.mian.ui.rescue;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.rescue.adatper.RescueAdapter;
import co.cymebex.mian.ui.rescue.bean.Rescue;
import co.cymebex.mian.ui.usedcar.bean.SellAssessment;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.rest.Response;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RescueAssessmentActivity extends ActivitySupport {
    private ListView layout_carlist;
    List<SellAssessment.DataBean> list = new ArrayList<>();
    RescueAdapter rescueAdapter;
    private SmartRefreshLayout mSrlCircumGoodsRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rescue);
        setCtenterTitle("救援记录");
        sharedPreferencesHelper.putInt("jiuyuan", 0);
        initView();

    }

    public void initView() {

        layout_carlist = (ListView) findViewById(R.id.layout_carlist);
        mSrlCircumGoodsRefresh = (SmartRefreshLayout) findViewById(R.id.srl_circum_goods_refresh);

        mSrlCircumGoodsRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paging: a load-more gesture is ended at once as successful, without
                // fetching anything.
                mSrlCircumGoodsRefresh.finishLoadmore(true);
            }
        });
        // autoRefresh fires the onRefresh listener above, so this call triggers the first netLoad.
        mSrlCircumGoodsRefresh.autoRefresh();
        // Only BusConfig.REFRESH is handled; any other Message on the bus is ignored.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.REFRESH:
                        mSrlCircumGoodsRefresh.autoRefresh();
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Adds an interfacename entry to the bundle before the base class handles it.
        bundle.putString("interfacename", "zt_mine_mymaintainrecord");
        return super.getBehaviour(bundle);
    }

    public void netLoad() {
        // The request carries no parameters of its own; the map is empty when handed to
        // netPostParams.
        HashMap<String, String> params = new HashMap<>();
        CallServer.getInstance().request(
                context,
                1081,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.RESCUE_LIST,getContext()),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        // netError is passed false on success. Its retry listener, like every
                        // listener in this method, simply calls netLoad again.
                        netError(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                netLoad();
                            }
                        });
                        // Rescue.class is passed as the last request argument and the model is
                        // cast to Rescue here; rescue.getData() must be non-null for the size
                        // check.
                        Rescue rescue = (Rescue) model;
                        if (rescue.getData().size() > 0) {
                            noData(false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    netLoad();
                                }
                            });
                            // Each successful load replaces the old adapter with a new one over
                            // the returned records, so the list shows exactly the latest response
                            // rather than appending to it.
                            rescueAdapter = new RescueAdapter(context, rescue.getData());
                            rescueAdapter.setOnAdapterToastListener(new OnAdapterToastListener() {
                                @Override
                                public void onSuccess(String msg) {
                                    showToastSuccess(msg);
                                }

                                @Override
                                public void onFiled(String msg) {
                                    showToastFiled(msg);
                                }
                            });
                            layout_carlist.setAdapter(rescueAdapter);
                        } else {
                            noData(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    netLoad();
                                }
                            });
                        }
                        // The refresh indicator is ended on success whether or not any records
                        // were found.
                        mSrlCircumGoodsRefresh.finishRefresh(true);
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        // Only error code 404 switches to the network-error state; every other
                        // failure just toasts the server's error message.
                        if ("404".equals(baseModel.getErrorCode())) {
                            netError(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    netLoad();
                                }
                            });
                        } else {
                            showToastFiled(baseModel.getErrorMessage());
                        }
                        // Ending the refresh with false marks this pull as failed, and the list
                        // keeps whatever adapter it had before.
                        mSrlCircumGoodsRefresh.finishRefresh(false);
                    }
                },
                true,
                false,
                Rescue.class
        );
    }

}
