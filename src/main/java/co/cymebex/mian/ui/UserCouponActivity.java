/*
 * Shows the coupons a user may apply to an order and returns the chosen one to the calling screen.
 * onCreate binds views, sets up the network-error overlay and a rules link, then calls netLoad.
 * netLoad requests status-1 coupons, filtered by the caller's "type" extra and its "pricesall"
 * total. On success the list is shown or the empty-data overlay is raised. Tapping a coupon sends
 * it back only when the total is positive and at least the coupon's limit.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.UserCouponAdapter;
import co.cymebex.mian.bean.UserCouponNotUseModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UserCouponActivity extends ActivitySupport {

    @InjectView(R.id.citylist)
    ListView citylist;
    private UserCouponAdapter userCouponAdapter;
    @InjectView(R.id.error)
    RelativeLayout error;
    private ActivityErrorUtils activityErrorUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercoupon);
        // ButterKnife.inject must come after setContentView so citylist and error resolve against
        // the inflated layout.
        ButterKnife.inject(this);
        setCtenterTitle("使用优惠券");
        setRightTitle("使用规则");
        activityErrorUtils = ActivityErrorUtils.getInstance();
        // The error view is registered before netLoad runs, so the netError and NoDate calls in
        // the callbacks have an overlay to toggle.
        activityErrorUtils.initNetStatus(error, context);
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebLoadingActivity.class);
                intent.putExtra("url",UrlConfig.MYCOUPONRULE);
                startActivity(intent);
            }
        });
        netLoad();
    }

    public void netLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("type", getIntent().getStringExtra("type"));
        // A missing "pricesall" extra defaults to 0 and is sent as "0.0"; the same default makes
        // every coupon tap below show the unusable message.
        params.put("price", getIntent().getDoubleExtra("pricesall", 0) + "");
        ProgressSubscriber subscriber = new ProgressSubscriber<UserCouponNotUseModel>(context) {
            @Override
            public void onSuccess(final UserCouponNotUseModel model) {
                super.onSuccess(model);
                // Hides a 404 overlay that an earlier failed load may have left; the empty
                // listener gives the overlay no retry action.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (model.getData().getList().size() > 0) {
                    activityErrorUtils.NoDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Each successful load builds a new adapter over the returned list instead of
                    // updating an existing one.
                    userCouponAdapter = new UserCouponAdapter(context, model.getData().getList());
                    citylist.setAdapter(userCouponAdapter);

                    userCouponAdapter.setOnUserClick(new UserCouponAdapter.OnUserClick() {
                        @Override
                        public void user(UserCouponNotUseModel.DataBean.ListBean data) {


                            L.e(getIntent().getDoubleExtra("pricesall", 0) + "________" + StrUtil.parseDouble(data.getLimit()));
                            // Worked case: a total of 50.0 with limit "30" returns the coupon, a
                            // total of 20.0 with the same limit shows the unusable toast, and a
                            // total of 0 shows that toast for every coupon.
                            if (getIntent().getDoubleExtra("pricesall", 0) > 0) {
                                if (getIntent().getDoubleExtra("pricesall", 0) >= StrUtil.parseDouble(data.getLimit())) {

                                    Intent mIntent = new Intent();
                                    mIntent.putExtra("ListBean", data);
                                    // The caller has to match result code 2000 and the extra key
                                    // "ListBean"; finish closes this screen right after the result
                                    // is set.
                                    UserCouponActivity.this.setResult(2000, mIntent);

                                    UserCouponActivity.this.finish();
                                } else {
                                    ToastUtil.showShort(context, "优惠券不可用");
                                }
                            } else {
                                ToastUtil.showShort(context, "优惠券不可用");
                            }
                        }
                    });
                } else {
                    activityErrorUtils.NoDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                // Only the error code "404" raises the network-error overlay; any other error gets
                // just the superclass handling.
                if ("404".equals(baseModel.getErrorCode())) {
                    activityErrorUtils.netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        };
        HttpMethods.getInstance().userCouponNotUseList(subscriber, params, context);

    }
}
