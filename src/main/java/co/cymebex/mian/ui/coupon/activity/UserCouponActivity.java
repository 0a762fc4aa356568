/*
 * Lets the user choose a coupon to apply and returns it to the calling screen with result code
 * 2000. The list is loaded by request 2020, which runs on pull-to-refresh and is started
 * automatically in onCreate. onSucceedV2 fills userCouponList behind the RecyclerView and switches
 * the no-data and net-error views, while onFailedV2 stops the refresh. Picking a row returns a
 * UserCoupon under "ListBean" and stores its id under "couponid" in sharedPreferencesHelper.
 * onBackPressed reads that stored id to decide whether to send back a null coupon.
 */
package co.cymebex.mian.ui.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.coupon.adapter.UseCouponAdapter;
import co.cymebex.mian.ui.coupon.bean.UserCoupon;
import co.cymebex.mian.ui.coupon.bean.UserCouponNotUseModel;
import co.cymebex.mian.ui.integralstore.bean.AutomobileServiceList;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCouponActivity extends ActivitySupport {

    @BindView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;
    @BindView(R.id.lv_fragment_coupon)
    RecyclerView lvFragmentCoupon;

    List<AutomobileServiceList> userCouponList = new ArrayList<>();
    UseCouponAdapter useCouponAdapter;

    @Override
    public void onBackPressed() {
        //没使用优惠劵返回空优惠劵信息
        if (TextUtils.isEmpty(sharedPreferencesHelper.getValue("couponid"))) {
            Intent data = new Intent();
            data.putExtra("ListBean", (Serializable) null);
            setResult(2000, data);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercoupon);
        ButterKnife.bind(this);
        setCtenterTitle("使用优惠券");

        // The listener is registered before autoRefresh, so the automatic refresh runs netLoad.
        couponRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                netLoad();
            }
        });
        couponRefreshView.autoRefresh();
        // Only the one list is requested, with no paging, so load-more is turned off.
        couponRefreshView.setEnableLoadmore(false);

        lvFragmentCoupon.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds this same list instance, so clearing or filling userCouponList and
        // then notifying the adapter updates the screen.
        useCouponAdapter = new UseCouponAdapter(this, userCouponList);
        lvFragmentCoupon.setAdapter(useCouponAdapter);
        useCouponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                /**
                 * 保存用户优惠劵信息
                 */
                AutomobileServiceList list = userCouponList.get(position);
                UserCoupon info = new UserCoupon();
                // The id and type are strings in the list item but ints in UserCoupon, so
                // StrUtil.parseInt converts them.
                info.setId(StrUtil.parseInt(list.getId()));
                info.setType(StrUtil.parseInt(list.getType()));
                info.setPrice(list.getPrice());
                info.setTitle(list.getTitle());
                info.setLimit(list.getVoucher_limit());
                L.e("抵扣：" + info.getPrice() + " 添加：" + info.getPrice() + "  下表：" + position);
                Intent data = new Intent();
                data.putExtra("ListBean", info);
                setResult(2000, data);
                // Stored after the result is set. Its presence stops a later back press from
                // returning a null coupon, and the "" + prefix turns a null id into the text
                // "null".
                sharedPreferencesHelper.putValue("couponid", "" + list.getId());
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_user_coupon");
        return super.getBehaviour(bundle);
    }

    public void netLoad() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("status", "1");
        // type may be null when the extra is absent. The price falls back to 0, so it is sent as
        // "0.0"; a total of 12.5 is sent as "12.5".
        paramsMap.put("type", getIntent().getStringExtra("type"));
        paramsMap.put("price", getIntent().getDoubleExtra("pricesall", 0) + "");
        paramsMap.put("type_new", "18");
        // "sid" is always put, as an empty string when the extra is missing or blank, or when
        // reading it throws.
        try{
            if (!TextUtils.isEmpty(getIntent().getStringExtra("sid"))) {
                paramsMap.put("sid", getIntent().getStringExtra("sid"));
            } else {
                paramsMap.put("sid", "");
            }
        }catch (Exception e){
            paramsMap.put("sid", "");
        }
        // The number 2020 must match the cases in onSucceedV2 and onFailedV2, and the reply is
        // parsed into UserCouponNotUseModel.
        request(2020, HttpIntent
                .getInstance()
                .netPostParams(paramsMap, UrlConfig.USER_COUPON_NOT_USE,
                        getContext()), true, false, UserCouponNotUseModel.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object object) {
        super.onSucceedV2(what, json, object);
        switch (what) {
            case 2020:
                UserCouponNotUseModel model = (UserCouponNotUseModel) object;

                // A successful reply hides any net-error view left from an earlier failure.
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        netLoad();
                    }
                });

                couponRefreshView.finishRefresh();

                // The adapter is given the server count, which does not include the placeholder
                // row added below.
                useCouponAdapter.getUseCouponAdapter().setCount(model.getData().getList().size());

                // With coupons, the no-data view is hidden and the list is rebuilt as the
                // placeholder row (all strings empty, one int set to 1) followed by the server
                // list. Three coupons therefore give four rows.
                if (model.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                    userCouponList.clear();
                    userCouponList.add(new AutomobileServiceList("", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", 1, "", "", "", "",
                            "", "", ""));
                    userCouponList.addAll(model.getData().getList());
                    useCouponAdapter.notifyDataSetChanged();
                } else {
                    // With no coupons, the list is emptied and the no-data view shows with a retry
                    // that calls netLoad.
                    userCouponList.clear();
                    useCouponAdapter.notifyDataSetChanged();
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 2020:
                // The spinner stops on every failure. Only the error code "404" shows the
                // net-error view; other failures leave the view as it was.
                couponRefreshView.finishRefresh();
                // Casts the failure model to BaseModel to read its error code.
                if ("404".equals(((BaseModel) model).getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            netLoad();
                        }
                    });
                }
                break;
        }
    }
}
