/*
 * Lets the user create a new delivery address, or edit or delete an existing one, depending on
 * whether an "Address" extra was passed in. The region is picked in AddressAllActivity and comes
 * back through onActivityResult as the addressData bundle, which supplies the province, city and
 * district codes sent with the form. In edit mode getAddressInfo fills that same bundle from the
 * server, so saving works without picking the region again. The save handler onAddAddress routes
 * to addCity or updataCity, and each successful create, update or delete sets ISREFARESH and
 * closes the screen.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddressInfo;
import co.cymebex.mian.bean.AddressModel;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.SwitchView;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends ActivitySupport {
	/**
	 * Request code for the region picker; AddressAllActivity also passes this same value back as
	 * its result code.
	 */
	public static final int request = 1190;
	/**
	 * Set to 1 after a successful add, update or delete; being static it outlives this activity,
	 * and nothing here resets it to 0.
	 */
	public static int ISREFARESH = 0;
	private EditText username, moblie,address;
	private Button save;
	private RelativeLayout area_re;
	private TextView area_info;
	private SwitchView isdefault;

	/**
	 * Holds provinceCode, cityCode and districtCode, plus the region names when a region was
	 * picked; stays null in create mode until a region is chosen.
	 */
	Bundle addressData;
	/**
	 * Non-null means edit mode, which decides the title, the delete action and which request
	 * onAddAddress sends.
	 */
	private AddressModel.DataBean.ListBean addressbean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaddresss);
		setCtenterTitle("新建收货人");
		username = (EditText) findViewById(R.id.username);
		moblie = (EditText) findViewById(R.id.moblie);
		address = (EditText) findViewById(R.id.address);
		area_info = (TextView) findViewById(R.id.area_info);
		area_re = (RelativeLayout) findViewById(R.id.area_re);
		isdefault = (SwitchView) findViewById(R.id.isdefault);
		save = (Button) findViewById(R.id.save);
		area_re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, AddressAllActivity.class);
				// The picked region arrives in onActivityResult under this same request code.
				startActivityForResult(intent, request);
			}
		});
		addressbean = (AddressModel.DataBean.ListBean) getIntent().getSerializableExtra("Address");
		// Edit mode: the default switch starts off and is only set from the server once
		// getAddressInfo responds.
		if(addressbean!=null){
			isdefault.setOpened(false);
			setCtenterTitle("修改地址");
			setRightTitle("删除");
			setRightTitleListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteAddress(addressbean.getId()+"");
				}
			});
			// Loads the stored record asynchronously; until it arrives the fields are empty and
			// addressData may still be null.
			getAddressInfo(addressbean.getId()+"");
			save.setText("保存");
		}else{
			isdefault.setOpened(false);
			save.setText("提交");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked, not the result code; the picker returns 1190 rather
		// than RESULT_OK.
		switch (requestCode) {
			case request:
				// data is null when the picker is left with back, so the previously shown region
				// is kept.
				if (data != null) {
					addressData = data.getBundleExtra("addressdata");
					// Rebuilds the label as "province city district ", with a space after each
					// part.
					area_info.setText("");
					area_info.append(addressData.getString("province") + " ");
					area_info.append(addressData.getString("city") + " ");
					area_info.append(addressData.getString("district") + " ");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Sends an update for the record passed in when there is one, otherwise creates a new address.
	 */
	public void onAddAddress(View v) {
		if(addressbean==null){
			addCity();
		}else{
			updataCity(addressbean.getId()+"");
		}
	}

	/**
	 * 添加收货地址
	 */
	public void addCity() {
		// The request is built only when checkAddress returns false; the map below then reads the
		// three code keys straight out of addressData.
		boolean isInputInvalid = CheckInputTypeUtils.getInstaces(context).checkAddress(
																											 username.getText().toString()
				,moblie.getText().toString(), addressData, address.getText().toString());
		if (!isInputInvalid) {
			// The server receives the default flag as "1" when the switch is on and "0" otherwise.
			int smark = isdefault.isOpened()?1:0;
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", username.getText().toString());
			map.put("mobile", moblie.getText().toString());
			map.put("pid", addressData.getString("provinceCode"));
			map.put("cid", addressData.getString("cityCode"));
			map.put("aid", addressData.getString("districtCode"));
			map.put("isdefault", smark+"");
			map.put("address", address.getText().toString());
			ProgressSubscriber<DefaultModel> addSubscriber = new ProgressSubscriber<DefaultModel>(context){
				@Override
				public void onSuccess(DefaultModel o) {
					super.onSuccess(o);
                    ToastUtil.showShort(context,"添加成功");
					ISREFARESH = 1;
					finish();
				}
				@Override
                public void onError(BaseModel baseModel) {
                    super.onError(baseModel);
                }
			};
			// Success shows a toast, sets ISREFARESH and finishes; an error is left to
			// ProgressSubscriber's own handling.
			HttpMethods.getInstance().addUserAddress(addSubscriber,map,context);
		}
	}
	/**
	 * Same form and checks as addCity, plus the record id, sent to updateAddress instead.
	 */
	public void updataCity(String id) {
		boolean isInputInvalid = CheckInputTypeUtils.getInstaces(context).checkAddress(username.getText().toString()
				,moblie.getText().toString(), addressData, address.getText().toString());
		if (!isInputInvalid) {
			int smark = isdefault.isOpened()?1:0;
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", username.getText().toString());
			map.put("mobile", moblie.getText().toString());
			map.put("pid", addressData.getString("provinceCode"));
			map.put("cid", addressData.getString("cityCode"));
			map.put("aid", addressData.getString("districtCode"));
			map.put("isdefault",smark+"");
			map.put("address", address.getText().toString());
			map.put("id",id);
			ProgressSubscriber<DefaultModel> addSubscriber = new ProgressSubscriber<DefaultModel>(context){
				@Override
				public void onSuccess(DefaultModel o) {
					super.onSuccess(o);
					ToastUtil.showShort(context,"修改成功");
					ISREFARESH = 1;
					finish();
				}
				@Override
				public void onError(BaseModel baseModel) {
					super.onError(baseModel);
				}
			};
			HttpMethods.getInstance().updateAddress(addSubscriber,map,context);
		}
	}

	/**
	 * Fetches one address by id and copies its name, mobile, region label, region codes, street
	 * address and default flag into the form.
	 */
	private void getAddressInfo(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        ProgressSubscriber<AddressInfo> infoSubscriber = new ProgressSubscriber<AddressInfo>(context){
            @Override
            public void onSuccess(AddressInfo addressInfo) {
                super.onSuccess(addressInfo);
		                username.setText(addressInfo.getData().getName());
		                moblie.setText(addressInfo.getData().getMobile());
                		area_info.setText("");
										area_info.append(addressInfo.getData().getProvince() + " ");
										area_info.append(addressInfo.getData().getCity() + " ");
										area_info.append(addressInfo.getData().getArea() + " ");
		                // If a region was already picked before the response arrived, its codes
		                // and label are overwritten here with the stored ones.
		                if(addressData==null){
			                addressData = new Bundle();
		                }
				            addressData.putString("provinceCode",addressInfo.getData().getProvince_id()+"");
				            addressData.putString("cityCode",addressInfo.getData().getCity_id()+"");
				            addressData.putString("districtCode",addressInfo.getData().getArea_id()+"");
                		address.setText(addressInfo.getData().getAddress());
              	// Only the exact string "1" turns the switch on; any other value, including null,
              	// leaves it off.
              	if("1".equals(addressInfo.getData().getIsdefault())){
					isdefault.setOpened(true);
				}else{
					isdefault.setOpened(false);
				}
            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addressShow(infoSubscriber,map,context);
    }

	/**
	 * Deletes the record with the given id; on success the screen closes just as after a save.
	 */
	private void deleteAddress(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        ProgressSubscriber<BaseModel> deleteSubscriber = new ProgressSubscriber<BaseModel>(context){
            @Override
            public void onSuccess(BaseModel baseModel) {
                super.onSuccess(baseModel);
                ToastUtil.showShort(context,"删除成功");
                ISREFARESH = 1;
                finish();
            }
            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().addressDel(deleteSubscriber,map,context);
    }
}
