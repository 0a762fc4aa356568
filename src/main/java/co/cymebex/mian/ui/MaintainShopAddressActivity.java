/*
 * Lets the user pick a service shop from a server list fetched with their current position, and
 * returns the pick to the calling screen. onCreate asks GPSUtils for location permission and
 * registers a listener. Every location callback that has a location, whether it succeeds or fails,
 * ends in netLoad, and so does onFild. netLoad posts the coordinates, the modleinfoid extra and
 * the is4sOrGeneral extra. A successful response fills the list and preselects its first entry,
 * item taps move the selection, and the confirm button hands the chosen entry back with result
 * code 3000.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.adapter.MaintainShopAdapter;
import co.cymebex.mian.bean.MaintainShopAddress;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.ActivityErrorUtils;
import com.mireren.utils.L;
import com.mireren.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintainShopAddressActivity extends ActivitySupport {

    @InjectView(R.id.btn_affirm)
    Button btnAffirm;
    @InjectView(R.id.newfrendslist)
    ListView newfrendslist;
    /**
     * Singleton helper, bound to the error layout in onCreate, whose netError and NoDate calls
     * switch the network-error and empty-list states.
     */
    private ActivityErrorUtils activityErrorUtils;
    MaintainShopAdapter maintainShopAdapter;
    @InjectView(R.id.error)
    RelativeLayout error;
    /**
     * Entry that confirm returns. It is set to the first list item on each non-empty load and
     * replaced by item taps, so it stays null until a load succeeds with at least one shop.
     */
    MaintainShopAddress.DataBean.ListBean currentlistBean;
    /**
     * Last successful response. Item taps index into its list, and confirm checks it before
     * returning.
     */
    MaintainShopAddress maintainShopAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainshopaddress);
        ButterKnife.inject(this);
        setCtenterTitle("选择服务店铺");
        activityErrorUtils = ActivityErrorUtils.getInstance();
        activityErrorUtils.initNetStatus(error, context);
        // Requests location permission, then registers the listener below that drives the shop
        // request.
        GPSUtils.getGPSUtils(MaintainShopAddressActivity.this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(MaintainShopAddressActivity.this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation location) {
                L.e("定位成功");
                // A null location fires no request, so the list stays empty.
                if (null != location) {
                    // Error code 0 means a usable fix. The coordinates go out as
                    // "longitude,latitude", so 116.4 and 39.9 become "116.4,39.9".
                    if (location.getErrorCode() == 0) {
                        String str = location.getLocationType() + "";
                        L.e(location.getLatitude() + "________________");
                        L.e(location.getLongitude() + "_______________");
                        String st1 = location.getAccuracy() + "";
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = df.format(new Date(location.getTime()));

                        L.e(location.getAddress());// 地址
                        String str12 = location.getCountry() + "";// 国家信息
                        String str13 = location.getProvince() + "";// 省信息
                        String str14 = location.getCity() + "";// 城市信息
                        String str15 = location.getDistrict() + "";// 城区信息
                        String str16 = location.getStreet() + "";// 街道信息
                        String str17 = location.getStreetNum() + "";// 街道门牌号信息
                        String str18 = location.getCityCode() + "";// 城市编码
                        String str19 = location.getAdCode() + "";// 地区编码
                        netLoad(getIntent().getStringExtra("modleinfoid"), location.getLongitude() + "," + location.getLatitude());
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        // On a location error the shops are still requested, with an empty lnglat.
                        netLoad(getIntent().getStringExtra("modleinfoid"), "");
                    }
                }
            }

            @Override
            public void onFild() {
                // onFild also falls back to a request with no coordinates, so the screen still
                // loads without a location.
                netLoad(getIntent().getStringExtra("modleinfoid"), "");
            }
        });

        newfrendslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the response's list, which is the list the adapter was
                // built from in netLoad, so the tapped row and the stored entry match.
                currentlistBean = maintainShopAddress.getData().getList().get(position);
                // setSelect marks the row, and notifyDataSetChanged redraws the list so the mark
                // shows.
                maintainShopAdapter.setSelect(position);
                maintainShopAdapter.notifyDataSetChanged();
            }
        });
        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty response means onSuccess already set currentlistBean to its first
                // entry, so an entry is there to return.
                if (maintainShopAddress != null && maintainShopAddress.getData().getList().size() >= 1) {
                    Intent i = new Intent();
                    i.putExtra("modleinfoid_list", currentlistBean);
                    // The caller's onActivityResult receives result code 3000, with the entry
                    // under modleinfoid_list.
                    setResult(3000, i);
                    finish();
                } else {
                    ToastUtil.showShort(context, "没有获取到服务地址");
                }
            }
        });
    }

    /**
     * Builds the shop-list request. lnglat is "longitude,latitude" or empty, and type is copied
     * from the is4sOrGeneral extra.
     */
    private void netLoad(String modleinfoid, String addr) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("lnglat", addr);
        map.put("modleinfoid", modleinfoid);
        map.put("type", getIntent().getStringExtra("is4sOrGeneral"));
        ProgressSubscriber<MaintainShopAddress> myProchar = new ProgressSubscriber<MaintainShopAddress>(context) {
            @Override
            public void onSuccess(MaintainShopAddress maintainShopAddress) {
                super.onSuccess(maintainShopAddress);
                // Hides any earlier network-error state before showing the result.
                activityErrorUtils.netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // The parameter shadows the field, so the explicit outer reference is needed for
                // item taps and confirm to see the new data.
                MaintainShopAddressActivity.this.maintainShopAddress = maintainShopAddress;
                List<MaintainShopAddress.DataBean.ListBean> listBeans = maintainShopAddress.getData().getList();
                if (listBeans.size() > 0) {
                    activityErrorUtils.NoDate(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Preselects the first shop so confirm works without a tap. The adapter is
                    // built from this response's list, which item taps index by position.
                    currentlistBean = listBeans.get(0);
                    maintainShopAdapter = new MaintainShopAdapter(context, listBeans);
                    newfrendslist.setAdapter(maintainShopAdapter);
                } else {
                    // An empty result shows the no-data state and leaves the adapter as it was.
                    activityErrorUtils.NoDate(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            }


            @Override
            public void onError(BaseModel baseModel) {
                // Error code "404" switches to the network-error state. Any other failure only
                // shows the server message as a toast.
                if ("404".equals(baseModel.getErrorCode())) {
                    activityErrorUtils.netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                } else {
                    ToastUtil.showShort(context, baseModel.getErrorMessage());
                }
            }
        };
        // Sends the request; the subscriber's onSuccess or onError above handles the reply.
        HttpMethods.getInstance().mainStoreListByModelinfoid(myProchar, map, context);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the screen's teardown on to GPSUtils after the base class has handled it.
        GPSUtils.getGPSUtils(MaintainShopAddressActivity.this).onDestroy();
    }


}
