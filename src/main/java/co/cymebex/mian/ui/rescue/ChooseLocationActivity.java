/*
 * Lets the user pick a place for a rescue. On creation, and on each tap of the locate icon, it
 * asks GPSUtils for a fix, keeps that fix's province and city, and starts an asynchronous POI
 * search around the point; the results refill the shared poiItems list that the adapter shows.
 * Tapping a row returns that place as string extras with result code 1000 and closes the screen.
 * The search bar instead opens MapSearchActivity with request code 1010 and passes any 1010 answer
 * back as the same 1000 result. The MapView is driven through the activity's lifecycle callbacks.
 */
package co.cymebex.mian.ui.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.ui.rescue.adatper.MyAddressAdapter;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mireren.base.ActivitySupport;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择救援位置：定位后列出附近的地点，或转到地点搜索；选中的地点以 resultCode 1000 返回
 * (address, latitude, longitude, province, city)
 */
public class ChooseLocationActivity extends ActivitySupport implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rl_address_search)
    RelativeLayout rlAddressSearch;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(com.mireren.paysdk.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * The adapter is built on this same list object, so results must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private MyAddressAdapter adapter;
    /**
     * Province and city start as empty text so the search intent has a value before the first fix
     * arrives; each successful fix overwrites them.
     */
    private String province = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.bind(this);
        setCtenterTitle("选择位置");
        // MapView needs onCreate with the saved state before anything else; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the matching calls.
        mapView.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAddressAdapter(context, R.layout.item_my_address, poiItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position indexes poiItems directly, which holds because the adapter
                // shows this exact list in order.
                PoiItem poiItem = poiItems.get(position);
                // The chosen title goes into a static field of MyAddressAdapter, shared by all its
                // instances.
                MyAddressAdapter.poiid = poiItem.getTitle();
                LatLonPoint point = poiItem.getLatLonPoint();
                Intent data = new Intent();
                // Concatenating with "" turns each value into a String, so the receiver reads all
                // five extras as strings; for example, a latitude of 31.23 arrives as "31.23".
                data.putExtra("address", "" + poiItem.getSnippet());
                data.putExtra("latitude", "" + point.getLatitude());
                data.putExtra("longitude", "" + point.getLongitude());
                data.putExtra("province", "" + province);
                data.putExtra("city", "" + city);
                // The caller recognises a pick by result code 1000, not RESULT_OK.
                setResult(1000, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        View.OnClickListener toSearch = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, MapSearchActivity.class)
                        .putExtra("province", province).putExtra("city", city), 1010);
            }
        };
        rlAddressSearch.setOnClickListener(toSearch);
        tvSearch.setOnClickListener(toSearch);
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                location();
            }
        });
        // Locating at once fills the list without the user having to tap the icon.
        location();
    }

    private void location() {
        // Asks for location permission and then registers the callback that receives the fix; each
        // tap of the locate icon repeats both steps.
        GPSUtils.getGPSUtils(ChooseLocationActivity.this).getLocaltionPermissons();
        GPSUtils.getGPSUtils(ChooseLocationActivity.this).setOnLocationListener(new OnLocationListener() {
            @Override
            public void onMessage(AMapLocation aMapLocation) {
                // An error code of 0 means the fix succeeded. On a null or failed fix, only a
                // toast appears, and the old list, province and city stay as they were.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    province = aMapLocation.getProvince();
                    city = aMapLocation.getCity();
                    searchNearby(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                } else {
                    showToastFiled("定位失败");
                }
            }

            @Override
            public void onFild() {
                showToastFiled("定位失败");
            }
        });
    }

    /**
     * 搜索定位点周围 1000 米内的地点
     */
    private void searchNearby(LatLonPoint point) {
        // An empty keyword and type with only the city set let the circular bound do the
        // filtering. Page 0 with a size of 20 means at most 20 nearby places are listed.
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        try {
            PoiSearch poiSearch = new PoiSearch(context, query);
            // The search circle has a radius of 1000 metres around the fix.
            poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
            poiSearch.setOnPoiSearchListener(this);
            // The search runs asynchronously; its result arrives in onPoiSearched on this
            // activity.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            showToastFiled(e.getErrorMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only a successful code with a non-null result replaces the list. Any other outcome
        // toasts just the numeric code and leaves the current rows.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            poiItems.clear();
            poiItems.addAll(poiResult.getPois());
            adapter.notifyDataSetChanged();
            // Hides the address panel when the search found no places.
            rlAddressInfo.setVisibility(poiItems.size() < 1 ? View.GONE : View.VISIBLE);
        } else {
            showToastFiled(rCode + "");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MapSearchActivity answers 1010 with the same extras this screen returns
        if (resultCode == 1010 && data != null) {
            setResult(1000, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
