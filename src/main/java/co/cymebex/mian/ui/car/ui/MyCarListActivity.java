/*
 * Shows the signed-in user's cars in a pull-to-refresh list and reloads it on demand. A refresh
 * runs loadingData, which sends request 1040, and onSucceedV2 or onFailedV2 handles the reply.
 * onSucceedV2 rebuilds listBeans, the list shared with userCarAdapter, and redraws through the
 * LoadMoreWrapper that the RecyclerView holds. A bus message can start a reload from outside this
 * screen, and onDestroy ends that bus subscription. The default-car callback rewrites listBeans in
 * place and does not contact the server.
 */
package co.cymebex.mian.ui.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.adapter.usercar.UserCarAdapter;
import co.cymebex.mian.ui.car.bean.UserCar;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.PImageLoaderUtils;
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

public class MyCarListActivity extends ActivitySupport {
    @BindView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UserCarAdapter userCarAdapter;
    LoadMoreWrapper mLoadMoreWrapper;
    @BindView(R.id.iv_no_car)
    ImageView ivNoCar;
    /**
     * Backing list passed by reference to userCarAdapter; onSucceedV2 rebuilds it and the
     * default-car listener edits it, so the screen changes only after a notify call.
     */
    private List<UserCar.DataBean.ListBean> listBeans;
    @BindView(R.id.btn_addCar)
    Button btnAddCar;
    @BindView(R.id.ll_no_car)
    LinearLayout llNoCar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycarlist);
        ButterKnife.bind(this);
        setCtenterTitle("我的车辆");
        listBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userCarAdapter = new UserCarAdapter(context, listBeans);
        userCarAdapter.getUserCarInfoDelagate().setOnAdapterToastListener(onAdapterToastListener);
        // The adapter calls this with the chosen bean. Every row, the placeholder rows included,
        // is reset to "0" first, so exactly one row ends up flagged "1".
        userCarAdapter.setOnNofityDataAdapterListner(new UserCarAdapter.OnNofityDataAdapterListner() {
            @Override
            public void onNofityData(UserCar.DataBean.ListBean bean) {
                showToastSuccessFinish("已设为默认车辆");
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setIs_default("0");
                }
                bean.setIs_default("1");
                userCarAdapter.notifyDataSetChanged();
            }
        });
        // The RecyclerView holds the wrapper rather than the adapter, which is why full reloads in
        // onSucceedV2 notify mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper<>(userCarAdapter);
        recyclerView.setAdapter(mLoadMoreWrapper);
        userCarAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only rows whose status is "2" react to a click; the trailing placeholder row
                // added by onSucceedV2 has that status.
                if ("2".equals(listBeans.get(position).getStatus())) {
                    context.startActivity(new Intent(context, PicLicenseActivity.class));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Load-more is turned off, so onLoadmore stays empty and only pull-to-refresh calls the
        // server.
        couponRefreshView.setEnableLoadmore(false);
        couponRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadingData();
            }
        });
        // autoRefresh fires onRefresh, which calls loadingData; this is how the first request is
        // sent.
        couponRefreshView.autoRefresh();
        // Another screen can post a Message whose what is ME_CAR_LIST, and this list then reloads
        // through the same refresh path.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {

            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.ME_CAR_LIST:
                        couponRefreshView.autoRefresh();
                        break;
                    default:
                        break;
                }
            }

        });
        btnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PicLicenseActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the subscribe call in onCreate.
        RxBus.getDefault().unSubcribe();
    }

    /**
     * Id 1040 ties this request to the 1040 branches of onSucceedV2 and onFailedV2. The only
     * parameter sent is type=1.
     */
    private void loadingData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        request(1040, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1040:
                UserCar userCar = (UserCar) model;
                couponRefreshView.finishRefresh(true);
                // The false flag is the counterpart of netError(true, ...) in onFailedV2, whose
                // listener retries; here the listener does nothing.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // The list is rebuilt from scratch on each success. A placeholder row with status
                // "1" always comes first, ahead of the server's cars.
                if (userCar.getData().getList().size() > 0) {
                    llNoCar.setVisibility(View.GONE);
                    listBeans.clear();
                    UserCar.DataBean.ListBean dataBean = new UserCar.DataBean.ListBean();
                    dataBean.setStatus("1");
                    listBeans.add(dataBean);
                    // With fewer than six cars, a trailing status "2" row is added. For example, 3
                    // cars give 5 rows (placeholder, 3 cars, trailing row), while 6 cars give 7
                    // rows and no trailing row.
                    if (userCar.getData().getList().size() < 6) {
                        listBeans.addAll(userCar.getData().getList());
                        UserCar.DataBean.ListBean dataBean2 = new UserCar.DataBean.ListBean();
                        dataBean2.setStatus("2");
                        listBeans.add(dataBean2);
                    }else {
                        listBeans.addAll(userCar.getData().getList());
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else {
                    // With zero cars the list is emptied and the no-car panel and its image are
                    // shown.
                    llNoCar.setVisibility(View.VISIBLE);
                    listBeans.clear();
                    mLoadMoreWrapper.notifyDataSetChanged();
                    PImageLoaderUtils.getInstance().displayIMG(R.mipmap.new_violation_nocar_icon, ivNoCar, context);
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 1040:
                BaseModel baseModel = (BaseModel) model;
                // A "404" error code shows the network-error view, whose click retries
                // loadingData; any other code only shows the server's message.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingData();
                        }
                    });
                } else {
                    showToastFiled(baseModel.getErrorMessage());
                }
                // Ends the refresh spinner on every 1040 failure, so the user can pull again.
                couponRefreshView.finishRefresh(false);
                break;
        }
    }

}
