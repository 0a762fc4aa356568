/*
 * Shows a list of car wash stores, optionally near the user, with a header card that offers a
 * purchasable wash service. onCreate binds the views and shows a loading dialog while GPSUtils
 * gets a location. A successful fix becomes a "longitude,latitude" string that is passed to
 * netLoad; a location error or onFild calls netLoad with an empty string, so the request is sent
 * without coordinates. netLoad fills the header and the list from the response, and
 * pull-to-refresh repeats the request with the last stored coordinates. Tapping a store or the buy
 * button opens the store or payment screen when the ISLOGIN preference is true, and the login
 * screen otherwise.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.CarWashAdapter;
import co.cymebex.mian.bean.CarWashModel;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RandomCreateUtils;
import co.cymebex.mian.view.ExpandListView;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarWashActivity extends ActivitySupport {

    @InjectView(R.id.newfrendslist)
    ExpandListView newfrendslist;
    @InjectView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @InjectView(R.id.icon)
    ImageView icon;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.ll_title_parent)
    LinearLayout llTitleParent;
    @InjectView(R.id.buy)
    TextView buy;
    @InjectView(R.id.thick_line)
    View thickLine;
    CarWashAdapter carWashAdapter;
    /**
     * Replaced by each successful load; the item click handler indexes into it by list position,
     * so the list and the adapter must stay in step.
     */
    private List<CarWashModel.DataBean.ListBean> listBeen;
    /**
     * Stays null until the first successful fix. A refresh before that passes null, which
     * TextUtils.isEmpty treats as empty, so no lnglat parameter is sent.
     */
    private String lnglats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carwash);
        ButterKnife.inject(this);
        setCtenterTitle("洗车");
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more finishes at once with success, and no further page is requested.
                refreshView.finishLoadmore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reuses the coordinates stored by the location callback rather than locating
                // again.
                netLoad(lnglats);
            }
        });
        // The dialog stays up until onMessage or onFild stops it.
        DialogUtil.startDialogLoadingText(context, "正在定位，请稍后...");
        GPSUtils.getGPSUtils(this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation amapLocation) {
                DialogUtil.stopDialogLoading(context);
                L.e("定位成功");
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        amapLocation.getLocationType();
                        L.e(amapLocation.getLatitude() + "________________");
                        L.e(amapLocation.getLongitude() + "_______________");
                        amapLocation.getAccuracy();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);
                        L.e(amapLocation.getAddress());
                        amapLocation.getCountry();
                        amapLocation.getProvince();
                        amapLocation.getCity();
                        amapLocation.getDistrict();
                        amapLocation.getStreet();
                        amapLocation.getStreetNum();
                        amapLocation.getCityCode();
                        amapLocation.getAdCode();
                        // Longitude comes first: for example, longitude 116.4 and latitude 39.9
                        // give "116.4,39.9".
                        lnglats = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                        netLoad(lnglats);
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // A non-zero error code still loads the list, but without coordinates.
                        netLoad("");
                    }
                }
            }

            @Override
            public void onFild() {
                DialogUtil.stopDialogLoading(context);
                netLoad("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    private void netLoad(String lnlats) {
        Map<String, String> map = new HashMap<>();
        // A null or empty string leaves the map without the lnglat key, so the request carries no
        // parameters.
        if (!TextUtils.isEmpty(lnlats))
            map.put("lnglat", lnlats);
        ProgressSubscriber<CarWashModel> subscriber = new ProgressSubscriber<CarWashModel>(context) {

            public void onSuccess(CarWashModel data) {
                super.onSuccess(data);
                // Clears any network error state left by an earlier 404 before the new data is
                // shown.
                netError(false);
                refreshView.finishRefresh(true);
                listBeen = data.getData().getList();
                if (listBeen.size() > 0) {
                    noData(false);
                    setHeaderData(data.getData());
                    // Each successful load builds a new adapter over the new list and replaces the
                    // previous one.
                    carWashAdapter = new CarWashAdapter(context, listBeen);
                    newfrendslist.setAdapter(carWashAdapter);
                } else {
                    noData(true);
                }
            }

            public void onError(BaseModel baseModel) {
                refreshView.finishRefresh(false);
                // The error code is compared as the string "404": that case switches to the
                // network error state, and any other code shows the server's message in a toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true);
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }

        };
        HttpMethods.getInstance().washStoreList(subscriber, map, context);
        // The listener is set again on every netLoad call. It reads listBeen at click time, so it
        // always uses the most recently loaded list.
        newfrendslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    Intent intent = new Intent(context, ShopInfoActivity.class);
                    // The numeric store id is turned into a String by concatenation, and the whole
                    // list entry is passed along as a second extra.
                    intent.putExtra("store_id", listBeen.get(position).getStore_id() + "");
                    intent.putExtra("store", listBeen.get(position));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin",true));
                }
            }
        });
    }

    /**
     * The header line and card are hidden when the price is an empty string, and are shown and
     * filled otherwise.
     */
    private void setHeaderData(final CarWashModel.DataBean data) {
        if (data.getPrice().isEmpty()) {
            thickLine.setVisibility(View.GONE);
            llTitleParent.setVisibility(View.GONE);
        } else {
            llTitleParent.setVisibility(View.VISIBLE);
            thickLine.setVisibility(View.VISIBLE);
            // The click handler captures the data from this load, so it sends the header values
            // that are shown when the card is filled.
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                        Intent intent = new Intent(context, ServePayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", data.getName());
                        bundle.putString("price", data.getPrice());
                        bundle.putString("describe", data.getDescribe());
                        // projectId and storeId are sent as the fixed values "1" and "0", not
                        // taken from the response.
                        bundle.putString("projectId", "1");
                        bundle.putString("storeId", "0");
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin",true));
                    }
                }
            });
            StrUtil.setText(name, "" + data.getName());
            StrUtil.setText(address, "" + data.getDescribe());
            StrUtil.setText(price, "" + data.getPrice());
            // Only the exact name "标准洗车" gets the fixed icon; any other name gets whatever icon
            // RandomCreateUtils.getRandomIcon returns.
            if (data.getName().equals("标准洗车")) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.wash_det_cate1, icon, context);
            } else {
                PImageLoaderUtils.getInstance().displayIMG(RandomCreateUtils.getRandomIcon(), icon, context);
            }
        }
    }
}
