/*
 * Walks a region hierarchy one list at a time: it loads provinces, then the cities of the tapped
 * province, then that city's districts, replacing the list adapter at each level. Every tap stores
 * the chosen name and id into addressData under the level name and the level name plus "Code". The
 * last tap returns that bundle as the "addressdata" extra with result code
 * AddAddressActivity.request. A skip_flag extra of 1 ends the walk at the city level, so no
 * district keys are set.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.cymebex.R;
import co.cymebex.mian.adapter.AddressAllAdapter;
import co.cymebex.mian.bean.AddressList;
import co.cymebex.mian.bean.AddressListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class AddressAllActivity extends ActivitySupport {
	private ListView citylist;
	private AddressAllAdapter addressAllAdapter;
	/**
	 * 0 unless the caller passes "skip_flag"; only the value 1 changes behaviour.
	 */
	private int skip_flag;
	/**
	 * Collects keys across levels, e.g. after three taps: province, provinceCode, city, cityCode,
	 * district, districtCode.
	 */
	private Bundle addressData;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressall);
		setCtenterTitle("请选择地区");
		citylist = (ListView) findViewById(R.id.citylist);
		addressData = new Bundle();
		skip_flag = getIntent().getIntExtra("skip_flag", 0);
		// An empty parent id requests the top level, which is tagged "province".
		getCity("", "province");
	}

	/**
	 * cityId is the parent region's id; city is the level name, used both as the bundle key and to
	 * choose the next step.
	 */
	public void getCity(String cityId, final String city) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("cityid", cityId);
		ProgressSubscriber<AddressListModel> cityListSubscriber = new ProgressSubscriber<AddressListModel>(context){
			@Override
			public void onSuccess(final AddressListModel addressModel) {
				super.onSuccess(addressModel);
				netError(false);
				// On an empty list noData(true) is called and the previous level's adapter and
				// click listener are left as they were.
				if(addressModel.getData().getList().size()>0){
					noData(false);
					addressAllAdapter = new AddressAllAdapter(context, addressModel.getData().getList());
					citylist.setAdapter(addressAllAdapter);
					citylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The listener captures this response and level, so position indexes
							// exactly the list that was shown.
							AddressList addressInfo = addressModel.getData().getList().get(position);
							addressData.putString(city, addressInfo.getName());
							addressData.putString(city + "Code", "" + addressInfo.getId());
							if ("province".equals(city)) {
								getCity(addressInfo.getId(), "city");
							} else if ("city".equals(city)) {
								if (skip_flag == 1) {
									Intent intent = new Intent();
									intent.putExtra("addressdata", addressData);
									setResult(AddAddressActivity.request, intent);
									AddressAllActivity.this.finish();
								} else {
									getCity(addressInfo.getId(), "district");
								}
							} else if ("district".equals(city)) {
								Intent intent = new Intent();
								intent.putExtra("addressdata", addressData);
								setResult(AddAddressActivity.request, intent);
								AddressAllActivity.this.finish();
							}
						}
					});
				}else{
					noData(true);
				}
			}
			@Override
			public void onError(BaseModel baseModel) {
				super.onError(baseModel);

			}
		};
		HttpMethods.getInstance().getCityList(cityListSubscriber,map,context);
	}
}
