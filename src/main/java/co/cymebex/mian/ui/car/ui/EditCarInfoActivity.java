/*
 * Shows a car form for plate, type, frame and engine numbers, two dates and mileage, checks it,
 * and posts it to the save or the update address. The car type arrives asynchronously: tapping the
 * type row opens CarNameTypeActivity, and the RxBus subscriber made in onCreate copies the
 * returned id into carstyleid, which commit requires. Both date rows share one picker listener
 * that writes to whichever row dateTarget names. Save and delete replies come back through
 * onSucceedV2 and onFailedV2, matched by the SAVE and DELETE codes.
 */
package co.cymebex.mian.ui.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.bean.UserCartSaveModel;
import co.cymebex.mian.ui.cartype.ui.CarNameTypeActivity;
import co.cymebex.mian.ui.maintain.ui.UpKeepActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MOnItemClickListener;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆信息：adds a car by hand or from a read driving licence ("picdata" without "isupdate"), or
 * edits and deletes one of the user's cars ("picdata" with "isupdate"). The car type comes from
 * CarNameTypeActivity, whose last step posts {@link BusConfig#CARTYPE} with "carstyle" and
 * "carstyleid". A save or delete posts {@link BusConfig#ME_CAR_LIST} so car lists reload.
 */
public class EditCarInfoActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Request codes handed to request() and matched in the result callbacks; adding and updating
     * both use SAVE, so the success path tells them apart by isUpdate.
     */
    private static final int SAVE = 1041;
    private static final int DELETE = 1042;

    private TextView tvPlatePrefix;
    private EditText etPlateNumber;
    private TextView tvCarType;
    private EditText etFrameNumber;
    private EditText etEngineNumber;
    private TextView tvBuyDate;
    private EditText etMileage;
    private TextView tvInsuranceDate;

    /**
     * Read from "isupdate", false when absent; when true, picdata must be non-null, because delete
     * and commit both read its id.
     */
    private boolean isUpdate;
    /**
     * The car edited, or what the licence gave; null for a car entered by hand.
     */
    private UserCar.DataBean.ListBean picdata;
    /**
     * Chosen model id as text; empty means no type yet and blocks commit. Set by fill when the car
     * has a positive model id, or by a CARTYPE bus message.
     */
    private String carstyleid = "";
    /**
     * Carried through unchanged to the "cartlicense" parameter; stays empty unless the passed car
     * has a licence value.
     */
    private String cartLicense = "";
    /**
     * Fixed-size list from R.array.plate_provinces; the prefix popup's item position indexes
     * straight into it.
     */
    private List<String> provinces;
    /**
     * The date text the picker fills next.
     */
    private TextView dateTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car_info);
        isUpdate = getIntent().getBooleanExtra("isupdate", false);
        picdata = (UserCar.DataBean.ListBean) getIntent().getSerializableExtra("picdata");
        setCtenterTitle(isUpdate ? "编辑车辆信息" : "添加车辆信息");
        provinces = Arrays.asList(getResources().getStringArray(R.array.plate_provinces));
        tvPlatePrefix = (TextView) findViewById(R.id.tv_edit_plate_prefix);
        etPlateNumber = (EditText) findViewById(R.id.et_edit_plate_number);
        tvCarType = (TextView) findViewById(R.id.tv_edit_car_type);
        etFrameNumber = (EditText) findViewById(R.id.et_edit_frame_number);
        etEngineNumber = (EditText) findViewById(R.id.et_edit_engine_number);
        tvBuyDate = (TextView) findViewById(R.id.tv_edit_buy_date);
        etMileage = (EditText) findViewById(R.id.et_edit_mileage);
        tvInsuranceDate = (TextView) findViewById(R.id.tv_edit_insurance_date);
        tvPlatePrefix.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvBuyDate.setOnClickListener(this);
        tvInsuranceDate.setOnClickListener(this);
        findViewById(R.id.btn_edit_car_commit).setOnClickListener(this);
        // fill runs only after every view above is found, since it writes into them.
        if (picdata != null) {
            fill(picdata);
        }
        // Optional image path; when present, the licence image view is made visible and the image
        // is loaded into it, otherwise the view keeps its layout state.
        String localpath = getIntent().getStringExtra("localpath");
        if (!TextUtils.isEmpty(localpath)) {
            ImageView ivLicense = (ImageView) findViewById(R.id.iv_car_license);
            ivLicense.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayIMG(localpath, ivLicense, context);
        }
        if (isUpdate) {
            setRightTitle("删除");
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RyDialogUtils.getInstaces(context).showDialogInfo("确定删除该车辆吗？", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", picdata.getId() + "");
                            request(DELETE, HttpIntent.getInstance().netPostParams(map, UrlConfig.DELETE_USER_CART_BY_ID, getContext()), true, true, BaseModel.class);
                        }
                    }, null);
                }
            });
        }
        // Receives every Message posted on the bus but acts only on CARTYPE with a Bundle payload;
        // onDestroy calls unSubcribe on the same bus.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                if (message.what == BusConfig.CARTYPE && message.obj instanceof Bundle) {
                    Bundle bundle = (Bundle) message.obj;
                    // Missing keys fall back to empty, so a bundle without "carstyleid" still
                    // leaves commit blocked.
                    carstyleid = bundle.getString("carstyleid", "");
                    StrUtil.setText(tvCarType, bundle.getString("carstyle", ""));
                }
            }
        });
    }

    /**
     * Shows the known fields. The plate splits into its province character and the rest: "京A12345"
     * gives "京" and "A12345".
     */
    private void fill(UserCar.DataBean.ListBean car) {
        // The stored prefix and number win; plate_number is split only when the prefix is empty
        // and plate_number is not, so a car with neither leaves the prefix row at its layout text.
        String prefix = car.getLsprefix();
        String number = car.getLsnum();
        if (TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(car.getPlate_number())) {
            prefix = car.getPlate_number().substring(0, 1);
            number = car.getPlate_number().substring(1);
        }
        if (!TextUtils.isEmpty(prefix)) {
            tvPlatePrefix.setText(prefix);
        }
        etPlateNumber.setText(number == null ? "" : number);
        // A model id of zero or less leaves carstyleid empty and the type row untouched, so a type
        // must be picked before saving; the row shows the model name, or cart_serise when that
        // name is empty.
        if (car.getCart_model_id() > 0) {
            carstyleid = car.getCart_model_id() + "";
            tvCarType.setText(TextUtils.isEmpty(car.getCart_model_name()) ? car.getCart_serise() : car.getCart_model_name());
        }
        etFrameNumber.setText(car.getCart_frame_number() == null ? "" : car.getCart_frame_number());
        etEngineNumber.setText(car.getCart_engine_number() == null ? "" : car.getCart_engine_number());
        tvBuyDate.setText(car.getCart_date() == null ? "" : car.getCart_date());
        etMileage.setText(car.getCart_mileage() == null ? "" : car.getCart_mileage());
        tvInsuranceDate.setText(car.getInsurance_date() == null ? "" : car.getInsurance_date());
        cartLicense = car.getCart_license() == null ? "" : car.getCart_license();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unSubcribe();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_plate_prefix:
                closeInput();
                // The popup is anchored to the tapped row and offers the provinces list; picking
                // item n sets the prefix to provinces.get(n).
                RyDialogUtils.getInstaces(context).showAddress(v, provinces, new MOnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvPlatePrefix.setText(provinces.get(position));
                    }
                });
                break;
            case R.id.tv_edit_car_type:
                // Started without a result request; the chosen type returns through the CARTYPE
                // bus message handled in onCreate.
                startActivity(new Intent(context, CarNameTypeActivity.class));
                break;
            case R.id.tv_edit_buy_date:
            case R.id.tv_edit_insurance_date:
                closeInput();
                // Remembers which row was tapped, so the single listener below fills either the
                // buy date or the insurance date.
                dateTarget = (TextView) v;
                new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        dateTarget.setText(DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.btn_edit_car_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form in order and stops at the first fault with a toast; frame and engine numbers
     * are optional.
     */
    private void commit() {
        // The plate part is trimmed and upper-cased before the checks, so " a12345 " is tested and
        // sent as "A12345"; the province prefix is not part of the check.
        String plate = etPlateNumber.getText().toString().trim().toUpperCase();
        String frame = etFrameNumber.getText().toString().trim();
        String engine = etEngineNumber.getText().toString().trim();
        if (TextUtils.isEmpty(carstyleid)) {
            showToastFiled("车辆信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(plate)) {
            showToastFiled("车牌号不能为空");
            return;
        }
        // One letter followed by five or six letters or digits, six or seven characters in all:
        // "A12345" and "AB12345" pass, "A1234" is too short and "1A2345" fails on its first
        // character.
        if (!plate.matches("[A-Z][A-Z0-9]{5,6}")) {
            showToastFiled("车牌号格式有误，请修改后继续添加");
            return;
        }
        // Only the length is checked: a non-empty frame number must have exactly 17 characters.
        if (!TextUtils.isEmpty(frame) && frame.length() != 17) {
            showToastFiled("车架号格式输入有误，请修改后继续添加");
            return;
        }
        // A non-empty engine number must be 6 to 16 characters long; 5 or 17 fail.
        if (!TextUtils.isEmpty(engine) && (engine.length() < 6 || engine.length() > 16)) {
            showToastFiled("发动机号输入有误");
            return;
        }
        // Empty optional fields are still sent, as empty strings; dates and mileage go as shown in
        // the form.
        Map<String, String> map = new HashMap<>();
        map.put("cartmodelid", carstyleid);
        // The prefix row's current text is joined in front of the upper-cased plate, so the prefix
        // is sent but never validated.
        map.put("platenumber", tvPlatePrefix.getText().toString() + plate);
        map.put("cartframenumber", frame);
        map.put("cartenginenumber", engine);
        map.put("cartdate", tvBuyDate.getText().toString());
        map.put("cartmileage", etMileage.getText().toString().trim());
        map.put("insurancedate", tvInsuranceDate.getText().toString());
        map.put("cartlicense", cartLicense);
        // An update adds the car's id, posts to the update address and reads the reply as
        // BaseModel; an add posts to the save address and reads UserCartSaveModel. Both use the
        // SAVE code.
        if (isUpdate) {
            map.put("id", picdata.getId() + "");
            request(SAVE, HttpIntent.getInstance().netPostParams(map, UrlConfig.UPDATE_USER_CART_BY_ID, getContext()), true, true, BaseModel.class);
        } else {
            request(SAVE, HttpIntent.getInstance().netPostParams(map, UrlConfig.USER_CART_SAVE, getContext()), true, true, UserCartSaveModel.class);
        }
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        if (what != SAVE && what != DELETE) {
            return;
        }
        // ME_CAR_LIST is posted for an add, an update and a delete alike, before the toast and
        // finish.
        Message message = new Message();
        message.what = BusConfig.ME_CAR_LIST;
        RxBus.getDefault().post(message);
        if (what == DELETE) {
            showToastSuccessFinish("车辆已删除");
        } else {
            // The upkeep screen closes when it sends a user without a car here ("type" 2), so
            // the new car is taken back to it.
            if (!isUpdate && "2".equals(getIntent().getStringExtra("type"))) {
                startActivity(new Intent(context, UpKeepActivity.class));
            }
            showToastSuccessFinish(isUpdate ? "修改车辆信息成功" : "添加车辆信息成功");
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // The failure model is read as a BaseModel to show its error message; replies for other
        // codes are left to the base class.
        if (what == SAVE || what == DELETE) {
            showToastFiled(((BaseModel) model).getErrorMessage());
        }
    }
}
