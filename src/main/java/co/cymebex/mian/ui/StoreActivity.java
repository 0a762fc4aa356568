/*
 * Shows one brand's cars as an expandable list, loaded by the car-list request with the brand id
 * from the starting intent. onCreate reads the extras, binds the views, wires pull-to-refresh to
 * the same loader, starts the first load and gates the booking button on login state. Each
 * successful load builds a new adapter whose open/close callbacks expand or collapse groups.
 * Failures end the refresh and show either a network-error state or the server message.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.newcar.adapter.CarExpandableAdapter;
import co.cymebex.mian.ui.newcar.bean.StoreCarInfo;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

public class StoreActivity extends ActivitySupport {

    @BindView(R.id.layout_carlist)
    ExpandableListView  layoutCarlist;
    @BindView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;
    @BindView(R.id.yuyue)
    RelativeLayout     yuyue;
    /**
     * Brand id and coordinate string from the intent, forwarded to the adapter and to
     * StoreListCarActivity.
     */
    private String     mBrand_id;
    private String     mLnglat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // Must follow setContentView; until bind runs, the annotated view fields are null.
        ButterKnife.bind(this);
        // If the name extra is absent, concatenating null yields the title text "null".
        setCtenterTitle("" + getIntent().getStringExtra("name"));
        mBrand_id = getIntent().getStringExtra("brand_id");
        mLnglat = getIntent().getStringExtra("lnglat");
        // Load-more ends at once with success because one request returns the whole list, while
        // refresh reruns that request.
        couponRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                couponRefreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStoreCarList();
            }
        });
        getStoreCarList();
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the login flag from shared preferences. Logged-in users go to
                // StoreListCarActivity with the same brand and location; others go to
                // LoginActivity with type "home" and isUnLogin set to true.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    Intent intent = new Intent(context, StoreListCarActivity.class);
                    intent.putExtra("brand_id", mBrand_id);
                    intent.putExtra("lnglat", mLnglat);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home")
                                  .putExtra("isUnLogin", true));
                }
            }
        });
    }

    /**
     * Sends brandId from the intent and a fixed storeId of "0", and the subscriber makes the UI
     * updates when the response or error arrives.
     */
    private void getStoreCarList() {
        Map<String, String> map = new HashMap<>();
        map.put("brandId", getIntent().getStringExtra("brand_id"));
        map.put("storeId", "0");
        ProgressSubscriber subscriber = new ProgressSubscriber<StoreCarInfo>(context) {
            @Override
            public void onSuccess(final StoreCarInfo r) {
                super.onSuccess(r);
                couponRefreshView.finishRefresh(true);
                netError(false);
                // An empty data list switches to the no-data state and leaves the previous adapter
                // in place.
                if (r.getData().size() > 0) {
                    noData(false);
                    CarExpandableAdapter carExpandableAdapter = new CarExpandableAdapter(context, r.getData(), mBrand_id,mLnglat);
                    layoutCarlist.setAdapter(carExpandableAdapter);
                    layoutCarlist.setGroupIndicator(null);
                    // Returning true consumes group taps, so the list never toggles a group by
                    // itself; expansion happens only through the adapter's OpenItem callback
                    // below.
                    layoutCarlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    carExpandableAdapter.setOpenItem(new CarExpandableAdapter.OpenItem() {
                        @Override
                        public void isClose(boolean isclose, int position) {
                            // A true flag expands the group at that position and false collapses
                            // it.
                            if (isclose) {
                                layoutCarlist.expandGroup(position);
                            } else {
                                layoutCarlist.collapseGroup(position);
                            }
                        }
                    });
                } else {
                    noData(true);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Error code "404" shows the network-error state, and any other code shows the
                // server's message as a toast. The refresh is ended as failed in both cases.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
                couponRefreshView.finishRefresh(false);
            }

        };
        HttpMethods.getInstance().getCarList(subscriber, map, context);
    }

}
