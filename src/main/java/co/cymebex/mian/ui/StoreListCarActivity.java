/*
 * Lists the stores for a brand near a location, taken from the brand_id and lnglat extras that
 * StoreActivity sends. onCreate binds the views and hooks pull-to-refresh to the same loader used
 * for the first load. Each successful response either replaces the adapter or shows the empty
 * state.
 */
package co.cymebex.mian.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.adapter.CarStoreItemAdapter;
import co.cymebex.mian.ui.newcar.bean.StoreModel;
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

public class StoreListCarActivity extends ActivitySupport {

    @BindView(R.id.layout_carlist)
    ListView           layoutCarlist;
    @BindView(R.id.coupon_refresh_view)
    SmartRefreshLayout couponRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorelistcar);
        setCtenterTitle("预约试驾");
        ButterKnife.bind(this);
        couponRefreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Nothing is paged, so load-more finishes immediately as a success.
                couponRefreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStoreInfo();
            }
        });
        getStoreInfo();
    }

    private void getStoreInfo() {
        Map<String, String> map = new HashMap<>();
        // Both extras go to the server under the same keys, and a missing extra puts a null value
        // in the map.
        map.put("brand_id", getIntent().getStringExtra("brand_id"));
        map.put("lnglat", getIntent().getStringExtra("lnglat"));
        ProgressSubscriber subscriber = new ProgressSubscriber<StoreModel>(context) {
            @Override
            public void onSuccess(final StoreModel r) {
                super.onSuccess(r);
                couponRefreshView.finishRefresh(true);
                netError(false);
                // The stores sit under data.list; an empty list shows the no-data state and keeps
                // the old adapter.
                if (r.getData().getList().size() > 0) {
                    noData(false);
                    // A fresh adapter is made on every successful load, replacing the earlier one.
                    CarStoreItemAdapter freightAdapter = new CarStoreItemAdapter(context, r.getData().getList());
                    layoutCarlist.setAdapter(freightAdapter);
                } else {
                    noData(true);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                // The refresh ends as failed first. Then "404" shows the network-error state, and
                // any other code shows the server message.
                couponRefreshView.finishRefresh(false);
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }

        };
        HttpMethods.getInstance().getStoreList(subscriber, map, context);
    }
}
