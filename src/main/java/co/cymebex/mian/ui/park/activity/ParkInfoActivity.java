/*
 * Screen for finding parking. Pulling to refresh, and the automatic refresh at the end of
 * onCreate, both call findParking, which posts the coordinates held in GPSUtils (6028). On success
 * the first park in the response becomes the current one, and its store_id drives a second request
 * for its details (6029). Those details fill the space counts, the low-balance notice and the
 * per-floor grid, and they set platenumbers, which the pay button needs. An empty park list, a
 * 6029 success or any failure ends the refresh.
 */
package co.cymebex.mian.ui.park.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.park.adapter.ParkInfoCarportAdapter;
import co.cymebex.mian.ui.park.bean.FindParkingListModel;
import co.cymebex.mian.ui.park.bean.GetParkingInfoModel;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.StrUtil;
import com.mireren.widget.NoScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Find parking: the car park nearest to the last known position, its free spaces per floor, and
 * the way to pay for a car parked there (6028 finds the car park, then 6029 its details).
 */
public class ParkInfoActivity extends ActivitySupport {
    @BindView(R.id.title_hint)
    TextView titleHint;
    @BindView(R.id.current_carport_num)
    TextView currentCarportNum;
    @BindView(R.id.surplus_carport_num)
    TextView surplusCarportNum;
    @BindView(R.id.not_sufficient_funds)
    LinearLayout notSufficientFunds;
    @BindView(R.id.bind_car)
    TextView bindCar;
    @BindView(R.id.park_pay)
    TextView parkPay;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.llybuttom)
    LinearLayout llybuttom;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Shared with the carport adapter and refilled in place. The grid therefore shows the last
     * 6029 response, or nothing once no park is found.
     */
    private final List<GetParkingInfoModel.DataBean.InfoBean.ListBean> floors = new ArrayList<>();
    private ParkInfoCarportAdapter carportAdapter;
    /**
     * store_id is set from the 6028 response and read by getParkingInfo and the pay dialog, while
     * platenumbers comes only from 6029. Both are reset to null when no park is nearby.
     */
    private String store_id;
    private String platenumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_info);
        ButterKnife.bind(this);
        setCtenterTitle("找停车");
        carportAdapter = new ParkInfoCarportAdapter(context, floors);
        gridview.setAdapter(carportAdapter);
        refreshView.setEnableLoadmore(false);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findParking();
            }
        });
        bindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AddPlateCarActivity.class));
            }
        });
        parkPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // platenumbers is null before the first 6029 response and after a refresh that
                // finds no park. The toast shows in those cases too, not only when the server
                // reports no plates.
                if (TextUtils.isEmpty(platenumbers)) {
                    showToastFiled("暂无进行中的停车订单");
                    return;
                }
                RyDialogUtils.getInstaces(context).showUnfinishedOrderPlatenumber(platenumbers, store_id);
            }
        });
        // autoRefresh starts the first load through the refresh listener, so the initial request
        // is also paired with a finishRefresh call.
        refreshView.autoRefresh();
    }

    private void findParking() {
        Map<String, String> map = new HashMap<>();
        // Coordinates count as unknown only when both are exactly 0.0, and then lnglat is sent
        // empty. Otherwise it is longitude then latitude, as in "116.4,39.9".
        if (GPSUtils.longitude != 0.0 || GPSUtils.latitude != 0.0) {
            map.put("lnglat", GPSUtils.longitude + "," + GPSUtils.latitude);
        } else {
            map.put("lnglat", "");
        }
        request(6028, HttpIntent.getInstance().netPostParams(map, UrlConfig.FIND_PARKING_LIST, context), true, false, FindParkingListModel.class);
    }

    private void getParkingInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", store_id);
        request(6029, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_PARKING_INFO, context), true, false, GetParkingInfoModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 6028:
                List<FindParkingListModel.DataBean.ListBean> parks = ((FindParkingListModel) model).getData().getList();
                // With no parks the refresh ends here, and the park-specific fields are cleared so
                // the last park's name, address, grid and pay target do not remain.
                if (parks == null || parks.isEmpty()) {
                    refreshView.finishRefresh(true);
                    StrUtil.setText(titleHint, "附近暂无停车场");
                    store_id = null;
                    platenumbers = null;
                    StrUtil.setText(address, "");
                    StrUtil.setText(distance, "");
                    floors.clear();
                    carportAdapter.notifyDataSetChanged();
                    return;
                }
                // Only parks.get(0) is shown, and the rest of the list is ignored.
                FindParkingListModel.DataBean.ListBean park = parks.get(0);
                store_id = park.getStore_id();
                StrUtil.setText(titleHint, park.getPark_name());
                StrUtil.setText(address, park.getAddress());
                StrUtil.setText(distance, park.getDistance());
                // The refresh is not finished here. It stays open until 6029 succeeds or fails, so
                // one refresh covers both requests.
                getParkingInfo();
                break;
            case 6029:
                refreshView.finishRefresh(true);
                GetParkingInfoModel.DataBean data = ((GetParkingInfoModel) model).getData();
                platenumbers = data.getPlatenumbers();
                StrUtil.setText(currentCarportNum, data.getInfo().getTotal_space() + "");
                StrUtil.setText(surplusCarportNum, data.getInfo().getSpare_space() + "");
                // The notice is shown only for the exact string "0"; null or any other value hides
                // it.
                notSufficientFunds.setVisibility("0".equals(data.getIs_sufficient()) ? View.VISIBLE : View.GONE);
                floors.clear();
                if (data.getInfo().getList() != null) {
                    floors.addAll(data.getInfo().getList());
                }
                carportAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6028:
            case 6029:
                // Either request failing ends the refresh as failed. After a 6028 failure the
                // previous park's details stay on screen.
                refreshView.finishRefresh(false);
                showToastFiled(((BaseModel) model).getErrorMessage());
                break;
        }
    }
}
