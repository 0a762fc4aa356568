/*
 * Area picker that drills down from province to city to district on one ListView, fetching each
 * level with request 1020 and the id of the item just tapped. Names and ids pile up in bd and are
 * returned under "addressdata" with result code 1190. A skip_flag extra of 1 ends the drill-down
 * after the city level.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.adapter.comment.AddressAllAdapter;
import co.cymebex.mian.ui.shop.bean.AddressList;
import co.cymebex.mian.ui.shop.bean.AddressListModel;

import com.mireren.base.ActivitySupport;

import java.util.HashMap;
import java.util.Map;

public class AddressAllActivity extends ActivitySupport {
    private ListView citylist;
    /**
     * Current level, "province", "city" or "district"; also used as the Bundle key for the chosen
     * name.
     */
    private String city;
    private AddressAllAdapter addressAllAdapter;
    private int skip_flag;//跳转标记
    /**
     * Shared across all levels, so each tap adds two keys while earlier keys stay.
     */
    private Bundle bd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressall);

        setCtenterTitle("请选择地区");
        initData();

    }

    private void initData() {
        citylist = (ListView) findViewById(R.id.citylist);
        bd = new Bundle();
        // Without the extra the flag is 0, giving the full three-level drill-down.
        skip_flag = getIntent().getIntExtra("skip_flag", 0);
        getCity("", "province");
    }


    /**
     * 获取省/市/区信息
     *
     * @param id   城市唯一标识符
     * @param city 获取到的省市区
     */
    public void getCity(String id, String city) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", id);
        // The level is stored before the request, so the response and later taps key on the level
        // just requested.
        this.city = city;
        request(1020, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_CITY_LIST, getContext()), true, true, AddressListModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1020:
                final AddressListModel addresModel = (AddressListModel) model;
                netError(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // noData is called with true only for an empty list; a non-empty list replaces the
                // adapter and the click listener.
                if (addresModel.getData().getList().size() > 0) {
                    noData(false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    addressAllAdapter = new AddressAllAdapter(context, addresModel.getData().getList());
                    citylist.setAdapter(addressAllAdapter);
                    citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AddressList addressList = addresModel.getData().getList().get(position);
                            // Example: at the province level, tapping an item with id 11 stores
                            // "province" with its name and "provinceCode" as "11", then requests
                            // the city list for 11.
                            bd.putString(city, addressList.getName());
                            bd.putString(city + "Code", addressList.getId() + "");

                            if ("province".equals(city)) {
                                getCity(addressList.getId(), "city");
                            } else if ("city".equals(city)) {
                                // With skip_flag 1 the result carries only province and city keys,
                                // with no district keys.
                                if (skip_flag == 1) {
                                    Intent data = new Intent();
                                    data.putExtra("addressdata", bd);
                                    // 1190 equals AddAddressActivity.request, but that screen
                                    // checks only the request code and a non-null Intent.
                                    setResult(1190, data);
                                    finish();
                                } else {
                                    getCity(addressList.getId(), "district");
                                }

                            } else if ("district".equals(city)) {
                                Intent data = new Intent();
                                data.putExtra("addressdata", bd);
                                setResult(1190, data);
                                finish();
                            }
                        }
                    });
                } else {
                    noData(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
    }
}
