/*
 * Form screen that creates a delivery address or, when started with a serialized "Address" extra,
 * loads, edits or deletes that address. Area choice goes to AddressAllActivity through
 * startActivityForResult, and its result Bundle, kept in bg, supplies the province, city and
 * district codes that are posted. In edit mode bg is instead built from the details response. Each
 * call goes through the inherited request with a numeric code, and onSucceedV2 switches on that
 * same code: 1021 add, 1022 delete, 1023 load details, 1024 update.
 */
package co.cymebex.mian.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.DefaultModel;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.shop.bean.AddressInfo;
import co.cymebex.mian.ui.shop.bean.AddressModel;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.widget.SwitchView;

import java.util.HashMap;
import java.util.Map;

/**
 * @类用途：添加修改收货人
 */
public class AddAddressActivity extends ActivitySupport {

    private EditText username;//联系人
    private EditText moblie;//联系电话
    private TextView area_info;//省市区
    private RelativeLayout area_re;//省市区布局
    private EditText address;//详细地址
    private SwitchView isdefault;//是否默认
    private Button save;//提交修改地址
    /**
     * Request code used when opening the area picker; onActivityResult matches on it.
     */
    public static final int request = 1190;
    /**
     * Area names and codes, filled either by the picker result or by the 1023 response; addCity
     * and updataCity read pid, cid and aid from it.
     */
    Bundle bg;
    /**
     * Set to 1 after a successful add, delete or update; nothing in this class sets it back to 0.
     */
    public static int ISREFARESH = 0;//是否需要刷新
    private AddressModel.DataBean.ListBean addressbean;

    /**
     * Receives the messages from checkAddress and shows them as success or failure toasts.
     */
    OnAdapterToastListener onAdapterToastListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addaddresss);
        setCtenterTitle("新建收货人");
        inidata();
    }

    private void inidata() {
        username = (EditText) findViewById(R.id.username);
        moblie = (EditText) findViewById(R.id.moblie);
        address = (EditText) findViewById(R.id.address);
        area_info = (TextView) findViewById(R.id.area_info);
        area_re = (RelativeLayout) findViewById(R.id.area_re);
        isdefault = (SwitchView) findViewById(R.id.isdefault);
        save = (Button) findViewById(R.id.save);
        // The picker is started without a skip_flag extra, so it runs through all three levels
        // down to district.
        area_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddAddressActivity.this.context, AddressAllActivity.class);
                startActivityForResult(intent, request);
            }
        });
        //修改地址资料
        addressbean = (AddressModel.DataBean.ListBean) getIntent().getSerializableExtra("Address");
        // Edit mode: the title changes, the right title deletes this address, and request 1023
        // fills the form. The switch starts closed in both branches and is set later by the 1023
        // response.
        if (addressbean != null) {
            isdefault.setOpened(false);
            setCtenterTitle("修改地址");
            setRightTitle("删除");
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(addressbean.getId() + "");
                }
            });
            // The form is filled only when the 1023 response arrives; until then bg stays null
            // unless an area has already been picked.
            getAddressInfo(addressbean.getId() + "");
            save.setText("保存");
        } else {
            isdefault.setOpened(false);
            save.setText("提交");
        }
        //效验返回
        onAdapterToastListener = new OnAdapterToastListener() {
            @Override
            public void onSuccess(String msg) {
                showToastSuccess(msg);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case request:
                if (data != null) {
                    // The picker's Bundle replaces bg wholesale, so codes from the 1023 response
                    // are replaced by the new choice. The result code is not checked; only a
                    // non-null data Intent updates the fields.
                    bg = data.getBundleExtra("addressdata");
                    // The text is rebuilt as province, city and district, each followed by a
                    // space.
                    area_info.setText("");
                    area_info.append(bg.getString("province") + " ");
                    area_info.append(bg.getString("city") + " ");
                    area_info.append(bg.getString("district") + " ");
                }
                break;
        }
    }

    /**
     * An existing address id means update (1024); otherwise add (1021).
     */
    public void onAddAddress(View view) {
        if (addressbean == null) {
            addCity();
        } else {
            updataCity(addressbean.getId() + "");
        }

    }

    /**
     * 添加地址
     */
    public void addCity() {
        // The form is posted only when checkAddress returns false; the names, mobile, bg and
        // address all go to it, and its messages reach onAdapterToastListener.
        if (!CheckInputTypeUtils.getInstaces(context).checkAddress(username.getText().toString(),
                moblie.getText().toString(), bg, address.getText().toString(),
                onAdapterToastListener)) {
            // The switch state is sent as the string "1" when open and "0" when closed.
            int isdef = 0;
            if (isdefault.isOpened()) {
                isdef = 1;
            }
            Map<String, String> maps = new HashMap<>();
            maps.put("name", username.getText().toString());
            maps.put("mobile", moblie.getText().toString());
            // Keys are the level name plus "Code", matching what AddressAllActivity and case 1023
            // write into bg.
            maps.put("pid", bg.getString("provinceCode"));
            maps.put("cid", bg.getString("cityCode"));
            maps.put("aid", bg.getString("districtCode"));
            maps.put("isdefault", isdef + "");
            maps.put("address", address.getText().toString());
            request(1021, HttpIntent.getInstance().netPostParams(maps, UrlConfig.ADD_USER_ADDRESS, getContext()), true, true, DefaultModel.class);
        }
    }

    /**
     * 修改地址
     */
    public void updataCity(String id) {
        if (!CheckInputTypeUtils.getInstaces(context).checkAddress(username.getText().toString(),
                moblie.getText().toString(), bg, address.getText().toString(),
                onAdapterToastListener)) {
            int isdef = 0;
            if (isdefault.isOpened()) {
                isdef = 1;
            }
            Map<String, String> maps = new HashMap<>();
            maps.put("name", username.getText().toString());
            maps.put("mobile", moblie.getText().toString());
            maps.put("pid", bg.getString("provinceCode"));
            maps.put("cid", bg.getString("cityCode"));
            maps.put("aid", bg.getString("districtCode"));
            maps.put("isdefault", isdef + "");
            maps.put("address", address.getText().toString());
            // Same fields as addCity plus the address id, posted to the update URL under code
            // 1024.
            maps.put("id", id);
            request(1024, HttpIntent.getInstance().netPostParams(maps, UrlConfig.UPDATE_ADDRESS, getContext()), true, true, DefaultModel.class);
        }

    }

    /**
     * 获取修改地址页面信息
     */
    private void getAddressInfo(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        request(1023, HttpIntent.getInstance().netPostParams(maps, UrlConfig.ADDRESS_SHOW, getContext()), true, true, AddressInfo.class);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(String id) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        request(1022, HttpIntent.getInstance().netPostParams(maps, UrlConfig.ADDRESS_DEL, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case 1021:
                // After add and update, allViewIsClick(false) is called as well as the finishing
                // toast; the delete case does not call it.
                showToastSuccessFinish("添加成功");
                ISREFARESH = 1;
                allViewIsClick(false);
                break;
            case 1022:
                showToastSuccessFinish("删除成功");
                ISREFARESH = 1;
                break;
            case 1023:
                AddressInfo addressInfo = (AddressInfo) model;
                username.setText(addressInfo.getData().getName());
                moblie.setText(addressInfo.getData().getMobile());
                area_info.setText("");
                area_info.append(addressInfo.getData().getProvince() + " ");
                area_info.append(addressInfo.getData().getCity() + " ");
                area_info.append(addressInfo.getData().getArea() + " ");
                // In edit mode bg can still be null here if no area was picked, so a Bundle is
                // created before the server's codes are stored.
                if (bg == null) {
                    bg = new Bundle();
                }
                bg.putString("provinceCode", addressInfo.getData().getProvince_id() + "");
                bg.putString("cityCode", addressInfo.getData().getCity_id() + "");
                bg.putString("districtCode", addressInfo.getData().getArea_id() + "");
                address.setText(addressInfo.getData().getAddress());
                // The default flag is compared as the string "1"; any other value, null included,
                // leaves the switch closed.
                if ("1".equals(addressInfo.getData().getIsdefault())) {
                    isdefault.setOpened(true);
                } else {
                    isdefault.setOpened(false);
                }
                break;
            case 1024:
                showToastSuccessFinish("修改成功");
                ISREFARESH = 1;
                allViewIsClick(false);
                break;
        }
    }

    /**
     * Both overrides only pass through to the superclass.
     */
    @Override
    public void toastFinish() {
        super.toastFinish();
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
    }
}
