/*
 * Lets a user file a new roadside rescue request, or edit one passed in the "Rescue" intent extra,
 * by choosing service items, a car, a time slot, a contact and a location. onCreate binds the
 * views, builds the date/slot picker and wires the inputs, then rescueNewUniformInterface fetches
 * one bundle holding the service phone, service labels, city list, the user's cars and the terms.
 * The 0x1809 success branch fills the labels, picks the current car (the server default for a new
 * request, or the car whose plate matches the saved request) and builds the car pager. Submitting
 * validates the inputs and checks the chosen region against province_select and city_select, which
 * come from GPS, the location picker or the saved address. It then posts an add or an update
 * depending on whether dataBean is set.
 */
package co.cymebex.mian.ui.rescue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.rescue.bean.PickerViewBean;
import co.cymebex.mian.ui.rescue.bean.Rescue;
import co.cymebex.mian.ui.rescue.bean.RescueNewUniformInterfaceModel;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.FlowLayout;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DateUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ClearEditText;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Uses ActivitySupport for context, title-bar helpers, toasts and request/requestV2, whose replies
 * come back through the onSucceedV2 and onFailedV2 overrides keyed by the request id passed in.
 */
public class RescueActivity extends ActivitySupport {

    /**
     * 界面控件
     * **/
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Holds one inflated TextView per service item, and each view's id is set to that item's id,
     * so the ids kept in clickedItem are the item ids sent on submit.
     */
    @BindView(R.id.service)
    FlowLayout service;
    @BindView(R.id.cet_user_name)
    ClearEditText cetUserName;
    @BindView(R.id.cet_user_phone)
    ClearEditText cetUserPhone;
    /**
     * Display only; submit reads mDate and mTime, never this text.
     */
    @BindView(R.id.tv_escure_date)
    TextView tvEscureDate;
    /**
     * Expected to hold a region name from the city list in the form "province,city"; submit splits
     * it at the first comma.
     */
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    /**
     * Free-text detail address filled from a GPS fix, the location picker or a saved request, and
     * sent after an underscore following the region.
     */
    @BindView(R.id.cet_user_location)
    EditText cetUserLocation;
    @BindView(R.id.iv_user_location)
    ImageView ivUserLocation;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.rl_escure_date)
    RelativeLayout rlEscureDate;
    /**
     * Shows the first rescue term, prefixed with "*", once the bundle arrives.
     */
    @BindView(R.id.info)
    TextView info;
    /**
     * Shown and blinked by duangDuang when the chosen region does not match the located province
     * or city, and hidden again once it does.
     */
    @BindView(R.id.info_error)
    TextView infoError;

    /**
     * Non-null only when editing a saved request; it switches submit from addRescue to
     * updateRescue and supplies rescue_id.
     */
    Rescue.DataBean dataBean;
    /**
     * Stays null until the bundle reply arrives, which is what the region row checks before
     * opening its picker.
     */
    private List<RescueNewUniformInterfaceModel.DataBean.CitylistBean> citylistBeans;
    /**
     * The currently selected car, copied field by field into the car-edit screen when its info is
     * incomplete.
     */
    private RescueNewUniformInterfaceModel.DataBean.UserCartlistBean MUserCarBean;

    /**
     * Empty until the bundle reply sets it, so the service button shows a failure toast before
     * then.
     */
    private String service_phone = "";
    private OptionsPickerView pvOptions;
    /**
     * Defaults to the urgent option with no time slot. If the picker is never used, submit sends
     * today's date with the current HH:mm as the begin time and an empty end time. An edit of a
     * saved request with both times starts from its date and slot instead.
     */
    private String mDate = "紧急";
    private String mTime = "";

    /**
     * Kept as strings and sent as "longitude,latitude"; they stay "0" unless a GPS fix, the picker
     * or a saved request replaces them.
     */
    String latitude = "0";
    String longitude = "0";
    String province;
    String city;
    /**
     * The strings submit checks the chosen region against, by substring containment, not equality.
     */
    String province_select;
    String city_select;

    /**
     * A car plate is split into its first character (user_capital_name) and the rest
     * (user_plate_number), and edit mode later joins the two to find the matching car.
     */
    private String user_plate_number;
    private String user_capital_name;


    /**
     * Model id of the selected car; while it is empty submit stops with the missing-vehicle toast.
     */
    private String carstyleid = "";
    /**
     * "1" means the selected car's info is complete; any other value makes submit show the
     * complete-your-info dialog instead of sending.
     */
    private String is_full = "";
    /**
     * Ids of the selected service labels, kept in tap order and joined in that order into item_id
     * on submit.
     */
    List<Integer> clickedItem = new ArrayList<>();
    /**
     * Runs on the looper of the thread that creates the activity; what 100 turns a label back to
     * its normal look and drops its id, what 200 highlights it and adds its id.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    TextView tv = (TextView) msg.obj;
                    tv.setBackgroundResource(R.drawable.topic_label_normal);
                    tv.setTextColor(Color.parseColor("#3B9FF7"));
                    // Walks backwards so a removal never shifts an unvisited index, and every copy
                    // of the id is removed, including duplicates the edit path may have added.
                    for (int i = clickedItem.size() - 1; i >= 0; i--) {
                        // The Integer from the list is unboxed against the int id, so this is a
                        // numeric comparison.
                        if (clickedItem.get(i) == tv.getId()) {
                            clickedItem.remove(i);
                        }
                    }
                    break;
                case 200:
                    TextView tv2 = (TextView) msg.obj;
                    tv2.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    tv2.setTextColor(Color.parseColor("#FFFFFF"));
                    clickedItem.add(tv2.getId());
                    break;
            }
        }
    };
    /**
     * Index of the selected car in the car list, used to scroll the pager once it is built; 0
     * needs no scroll, being the pager's default page.
     */
    private int mLocation = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before any listener or setter below touches them, and initialize
        // runs last because it ends with the bundle request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescure);
        ButterKnife.bind(this);
        setCtenterTitle("救援服务");

        setRightSecondTitle("客服");
        setRightSecondTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the bundle reply arrives the phone is empty, so this branch shows a toast
                // instead of calling.
                if (TextUtils.isEmpty(service_phone)) {
                    showToastFiled("没有获取到客服电话!");
                } else {
                    AppTools.escueCall(context, service_phone, new OnAdapterToastListener() {
                        @Override
                        public void onSuccess(String msg) {
                            showToastSuccess(msg);
                        }

                        @Override
                        public void onFiled(String msg) {
                            showToastFiled(msg);
                        }
                    });
                }
            }
        });

        // A ME_CAR_LIST message re-fetches the whole bundle, which rebuilds the labels and the
        // pager and, through addLable, clears any label selection.
        RxBus.getDefault().subscribe(Message.class, new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                switch (message.what) {
                    case BusConfig.ME_CAR_LIST:
                        rescueNewUniformInterface();
                        break;
                }
            }
        });
        initPickView();
        initialize();
    }


    /**
     * The first column is urgent, today, tomorrow and then the dates from getSevendate; the second
     * column lists the time slots linked to each first-column entry.
     */
    private void initPickView() {
        /**
         * 选择日期时间
         */
        //选项一：日期
        final List<PickerViewBean> options1Items = new ArrayList<>();
        options1Items.add(new PickerViewBean(0, "紧急"));
        options1Items.add(new PickerViewBean(1, "今天"));
        options1Items.add(new PickerViewBean(2, "明天"));
        List<String> sevendate = DateUtil.getSevendate();

        for (int i = 0; i < sevendate.size(); i++) {
            // Picker ids continue after the three fixed entries, so the first extra date gets id
            // 3.
            options1Items.add(new PickerViewBean(i + 3, sevendate.get(i)));
        }
        //选项二：每个日期对应的时间段
        final List<List<String>> options2Items = new ArrayList<>();

        // The urgent entry gets a single "无" slot, which the select listener treats as no time
        // slot.
        List<String> options2ItemsNoData = new ArrayList<>();
        options2ItemsNoData.add("无");

        List<String> options2ItemsData = new ArrayList<>();
        options2ItemsData.add("09:00--12:00");
        options2ItemsData.add("12:00--15:00");
        options2ItemsData.add("15:00--18:00");

        // Builds eight second-column lists, one per first-column entry, which lines up when
        // getSevendate yields five dates; all entries but the first share the same three-slot list
        // instance.
        for (int i = 0; i < 8; i++) {
            if (i == 0) {
                options2Items.add(options2ItemsNoData);
            } else {
                options2Items.add(options2ItemsData);
            }
        }

        pvOptions = new OptionsPickerBuilder(RescueActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: choosing tomorrow and the second slot gives mDate "明天" and mTime
                // "12:00--15:00", shown as "明天 12:00--15:00"; choosing urgent gives mTime "无" and
                // shows only "紧急".
                mDate = options1Items.get(options1).getPickerViewText();
                mTime = options2Items.get(options1).get(options2);
                if ("无".equals(mTime)) {
                    StrUtil.setText(tvEscureDate, mDate);
                } else {
                    StrUtil.setText(tvEscureDate, mDate + " " + mTime);
                }
            }
        }).setDividerColor(ContextCompat.getColor(context, R.color.black_5))
                .setBgColor(Color.parseColor("#d7d7d7"))
                .setSubmitText("完成")
                .setSubmitColor(ContextCompat.getColor(context, R.color.black_4))
                .setCancelText(" ").build();

        // Passing both lists links them, so the second column shows the slots for whichever
        // first-column entry is selected.
        pvOptions.setPicker(options1Items, options2Items);
    }

    private OptionsPickerView pvNoLinkOptions;

    /**
     * Builds a fresh one-column picker from the names passed in each time the region row is
     * tapped; the selected name is written to tvUserAddress.
     */
    private void showAddressPickerView(final List<String> dataBean) {
        pvNoLinkOptions = new OptionsPickerBuilder(RescueActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = dataBean.get(options1);
                StrUtil.setText(tvUserAddress, address);
            }
        }).setBgColor(Color.parseColor("#d7d7d7"))
                .setSubmitText("完成")
                .setSubmitColor(ContextCompat.getColor(context, R.color.black_4))
                .setCancelText(" ").build();
        pvNoLinkOptions.setPicker(dataBean);//一级选择器
        if (pvNoLinkOptions != null && !pvNoLinkOptions.isShowing()) {
            closeInput();
            pvNoLinkOptions.show();
        }
    }


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags the bundle with an "interfacename" entry before handing it to the superclass.
        bundle.putString("interfacename", "zt_home_rescue");
        return super.getBehaviour(bundle);
    }

    private void initialize() {
        // The name field is limited to 10 characters of plain text and the phone field to 13
        // characters of numeric input; both hide their extra icons.
        cetUserName.setMaxLines(1);
        cetUserName.setMaxLength(10);
        cetUserName.setInputType(InputType.TYPE_CLASS_TEXT);
        cetUserName.setHinit("请输入姓名");
        cetUserName.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetUserName.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetUserName.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));
        cetUserName.setLookVisibility(View.GONE);
        cetUserName.setInputIconVisibility(View.GONE);

        cetUserPhone.setMaxLines(1);
        cetUserPhone.setMaxLength(13);
        cetUserPhone.setInputType(InputType.TYPE_CLASS_NUMBER, true);
        cetUserPhone.setHinit("请输入手机号");
        cetUserPhone.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetUserPhone.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetUserPhone.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));
        cetUserPhone.setLookVisibility(View.GONE);
        cetUserPhone.setInputIconVisibility(View.GONE);


        // The date picker is built once in initPickView and only reopened here; the isShowing
        // check avoids showing it twice.
        rlEscureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
                if (pvOptions != null && !pvOptions.isShowing()) {
                    pvOptions.show();
                }

            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (service items, car, name, phone, region), and the
                // first one that fails shows its toast and stops the submit.
                if (clickedItem.size() < 1) {
                    showToastFiled("请选择服务救援服务项");
                    return;
                }
                if (TextUtils.isEmpty(carstyleid)) {
                    showToastFiled("没有获取到车辆信息");
                    return;
                }
                if (TextUtils.isEmpty(cetUserName.getText())) {
                    showToastFiled("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(cetUserPhone.getText())) {
                    showToastFiled("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvUserAddress.getText().toString())) {
                    showToastFiled("请选择地区");
                    return;
                }
                //完整度
                if ("1".equals(is_full)) {
                    String item = "";
                    // Example: selected ids 3 and 7 build "3,7,", and the trailing comma is
                    // stripped when item_id is put; the size check above guarantees the string is
                    // never empty there.
                    for (int i = 0; i < clickedItem.size(); i++) {
                        item += clickedItem.get(i) + ",";
                    }

                    // 北京市,北京市
                    // 天津市,市辖区
                    String address = tvUserAddress.getText().toString();
                    // Splits at the first comma, so "天津市,市辖区" gives address_p "天津市" and address_c
                    // "市辖区".
                    String address_p = address.substring(0, address.indexOf(","));
                    String address_c = address.substring(address.indexOf(",") + 1, address.length());
                    if (TextUtils.isEmpty(province_select)) {
                        infoError.setVisibility(View.VISIBLE);
                        duangDuang(infoError);
                        return;
                    } else {
                        // The located province must contain the chosen province as a substring; if
                        // it is empty or does not, the error line is shown and blinked and nothing
                        // is sent.
                        if (province_select.indexOf(address_p) == -1) {
                            infoError.setVisibility(View.VISIBLE);
                            duangDuang(infoError);
                            return;
                        } else {
                            infoError.setVisibility(View.GONE);
                        }
                    }

                    if (TextUtils.isEmpty(city_select)) {
                        infoError.setVisibility(View.VISIBLE);
                        duangDuang(infoError);
                        return;
                    } else {
                        // The same containment rule is applied to the city; passing both checks
                        // hides the error line again.
                        if (city_select.indexOf(address_c) == -1) {
                            infoError.setVisibility(View.VISIBLE);
                            duangDuang(infoError);
                            return;
                        } else {
                            infoError.setVisibility(View.GONE);
                        }

                    }

                    HashMap<String, String> map = new HashMap<>();
                    // Every request carries is_pull "2", the joined item ids and the selected
                    // car's model id.
                    map.put("is_pull", "2");
                    map.put("model_info_id", carstyleid + "");
                    map.put("item_id", item.substring(0, item.length() - 1) + "");
                    // With a real slot, begin and end are the picker date joined by two spaces to
                    // the slot's two halves; with urgent or no slot, the end is empty.
                    if (!"无".equals(mTime) && !TextUtils.isEmpty(mTime)) {
                        map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeBegin(mTime));
                        map.put("rescue_end_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeEnd(mTime));
                    } else {
                        map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getDateToString(System.currentTimeMillis(), "HH:mm"));
                        map.put("rescue_end_time", "");
                    }
                    map.put("contact_name", cetUserName.getText() + "");
                    map.put("phone", cetUserPhone.getText() + "");
                    // Stored as region, underscore, detail, for example "北京市,北京市_A路1号"; the edit
                    // path splits on the first underscore to refill both fields.
                    map.put("address", tvUserAddress.getText().toString() + "_" + cetUserLocation.getText().toString());
                    map.put("user_plate_number", user_plate_number);
                    map.put("user_capital_name", user_capital_name);
                    // Longitude comes first, matching the order the edit path reads lnglat back
                    // in.
                    map.put("lnglat", longitude + "," + latitude);

                    // A new request posts under id 0xfa2 and an edit under 0x43b; both replies
                    // reach onSucceedV2(int, Object).
                    if (dataBean == null) {
                        addRescue(map);
                    } else {
                        map.put("rescue_id", dataBean.getRescue_id() + "");
                        updateRescue(map);
                    }
                } else {
                    // The left button only closes the dialog; the right one opens the car-edit
                    // screen for the selected car, or does nothing if no car has been selected.
                    RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View view) {
                            if (MUserCarBean == null) {
                                return;
                            }
                            UserCar.DataBean.ListBean dataBean = new UserCar.DataBean.ListBean();
                            dataBean.setId(MUserCarBean.getId());
                            dataBean.setCart_serise(MUserCarBean.getCart_serise());
                            dataBean.setPlate_number(MUserCarBean.getPlate_number());
                            dataBean.setImg(MUserCarBean.getImg());
                            dataBean.setCart_date(MUserCarBean.getCart_date());
                            dataBean.setCart_frame_number(MUserCarBean.getCart_frame_number());
                            dataBean.setCart_engine_number(MUserCarBean.getCart_engine_number());
                            dataBean.setCart_mileage(MUserCarBean.getCart_mileage());
                            dataBean.setInsurance_date(MUserCarBean.getInsurance_date());
                            dataBean.setAnnual_survey_date(MUserCarBean.getAnnual_survey_date());
                            dataBean.setCart_license(MUserCarBean.getCart_license());
                            dataBean.setName(MUserCarBean.getName());
                            dataBean.setCart_model_id(MUserCarBean.getCart_model_id());
                            dataBean.setCart_model_name(MUserCarBean.getCart_model_name());
                            dataBean.setUrl(MUserCarBean.getUrl());
                            dataBean.setIs_store(MUserCarBean.getIs_store());
                            dataBean.setBrand_name(MUserCarBean.getBrand_name());
                            dataBean.setBrand_img(MUserCarBean.getBrand_img());
                            dataBean.setIs_default(MUserCarBean.getIs_default());
                            dataBean.setIs_selfmotion(MUserCarBean.getIs_selfmotion());
                            dataBean.setService_time(MUserCarBean.getService_time());
                            dataBean.setInsurance_time(MUserCarBean.getInsurance_time());
                            dataBean.setIs_full(MUserCarBean.getIs_full());
                            // The copied car is passed as "picdata" with isupdate set to true.
                            startActivity(new Intent(context, EditCarInfoActivity.class).putExtra("picdata", dataBean).putExtra("isupdate", true));
                        }
                    }, "取消", "去完善信息");
                }
            }
        });


        ivUserLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's reply is matched in onActivityResult by result code 1000, not by
                // this request code.
                Intent intent = new Intent(context, ChooseLocationActivity.class);
                startActivityForResult(intent, 1000);
            }
        });

        tvUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city list arrives with the bundle, so taps before the reply only show a wait
                // toast.
                if (citylistBeans == null) {
                    showToastFiled("请等待数据初始化");
                } else {
                    // Only the names are handed to the picker, so the region text it writes is
                    // whatever the server sends as a city list name.
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < citylistBeans.size(); i++) {
                        strings.add(citylistBeans.get(i).getName());
                    }
                    showAddressPickerView(strings);
                }
            }
        });

        // Only a new request starts location and pre-fills the phone with the logged-in user's
        // mobile; edit mode takes these values from the saved request instead.
        if (getIntent().getSerializableExtra("Rescue") == null) {

            GPSUtils.getGPSUtils(RescueActivity.this).getLocaltionPermissons();
            GPSUtils.getGPSUtils(RescueActivity.this).setOnLocationListener(new OnLocationListener() {
                @Override
                public void onMessage(AMapLocation aMapLocation) {

                    L.e("定位成功");
                    if (aMapLocation != null) {
                        // Only error code 0 updates the coordinates, the located province and city
                        // and the detail field; any other code, or onFild, clears the detail field
                        // and leaves the coordinates as they were.
                        if (aMapLocation.getErrorCode() == 0) {
                            aMapLocation.getLocationType();
                            //获取纬度
                            L.e(aMapLocation.getLatitude() + "________________");
                            //获取经度
                            L.e(aMapLocation.getLongitude() + "_______________");
                            //获取精度信息
                            aMapLocation.getAccuracy();

                            //定位时间
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date = new Date(aMapLocation.getTime());
                            df.format(date);
                            L.e(aMapLocation.getAddress());
                            aMapLocation.getCountry();
                            province = aMapLocation.getProvince();
                            city = aMapLocation.getCity();

                            latitude = aMapLocation.getLatitude() + "";
                            longitude = aMapLocation.getLongitude() + "";

                            // These copies are what submit validates against; the location picker
                            // may overwrite them later.
                            province_select = aMapLocation.getProvince();
                            city_select = aMapLocation.getCity();


                            aMapLocation.getDistrict();
                            aMapLocation.getStreet();
                            aMapLocation.getStreetNum();
                            aMapLocation.getCityCode();
                            aMapLocation.getAdCode();
                            cetUserLocation.setText(aMapLocation.getAddress());
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                            cetUserLocation.setText("");
                        }
                    }
                }

                @Override
                public void onFild() {
                    cetUserLocation.setText("");
                }
            });
            StrUtil.setText(cetUserPhone.getEditText(), AppConfig.loginUserinfo.getMobile());
        }

        // Fetched last, after every listener is set, so the reply handler finds the views ready to
        // fill.
        rescueNewUniformInterface();
    }

    @Override
    public void onSucceedV2(int requestId, Object model) {
        super.onSucceedV2(requestId, model);
        switch (requestId) {
            // The update reply also posts a REFRESH message with an empty payload on the RxBus;
            // the add reply only shows the auto-closing dialog.
            case 0x43b:
                RyDialogUtils.getInstaces(context).showDialogSleepAuto("修改成功，1个小时内，安驰客服有可能会与您联系，请保持手机通畅", this);
                Message m = new Message();
                m.what = BusConfig.REFRESH;
                m.obj = "";
                RxBus.getDefault().post(m);
                break;
            case 0xfa2:
                RyDialogUtils.getInstaces(context).showDialogSleepAuto("提交成功，1个小时内，安驰客服有可能会与您联系，请保持手机通畅", this);
                break;
            default:
                break;
        }
    }

    //修改救援
    private void updateRescue(HashMap<String, String> map) {
        // Posts the form under id 0x43b and decodes the reply as a BaseModel.
        requestV2(0x43b, HttpIntent.getInstance().netPostParams(map, UrlConfig.UPDATE_RESCUE, context), true, true, BaseModel.class);
    }

    //添加救援
    private void addRescue(HashMap<String, String> map) {
        // Posts the form under id 0xfa2 and decodes the reply as a BaseModel.
        requestV2(0xfa2, HttpIntent.getInstance().netPostParams(map, UrlConfig.ADD_RESCUE, context), true, true, BaseModel.class);
    }


    //获取救援接口
    private void rescueNewUniformInterface() {
        // Sends no parameters; the reply decodes as RescueNewUniformInterfaceModel and is handled
        // under id 0x1809.
        HashMap<String, String> map = new HashMap<>();
        request(0x1809, HttpIntent.getInstance().netPostParams(map, UrlConfig.RESCUE_NEW_UNIFORM_INTERFACE, context), true, true, RescueNewUniformInterfaceModel.class);
    }


    //添加标签
    private void addLable(List<RescueNewUniformInterfaceModel.DataBean.ListBean> strings) {
        // Clearing both the views and clickedItem means every re-fetch starts with no service
        // selected, so the edit path re-marks the saved items afterwards.
        service.removeAllViews();
        clickedItem.clear();
        for (int i = 0; i < strings.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_big, service, false);
            tv.setText(strings.get(i).getTitle());
            // The item id doubles as the view id, which is how a tap finds its entry in
            // clickedItem.
            tv.setId(strings.get(i).getItem_id());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView tView = (TextView) v;
                    // Checks membership on the main thread, then has handler apply it at once, so
                    // each tap sees the state left by the one before. 100 deselects a selected
                    // label; 200 selects an unselected one.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean isclick = false;
                            for (int i = 0; i < clickedItem.size(); i++) {
                                if (clickedItem.get(i) == tView.getId()) {
                                    isclick = true;
                                }
                            }
                            Message mm = new Message();
                            mm.obj = tView;
                            if (isclick) {
                                mm.what = 100;
                            } else {
                                mm.what = 200;
                            }
                            handler.handleMessage(mm);
                        }
                    });
                }
            });
            service.addView(tv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location helper obtained in initialize.
        GPSUtils.getGPSUtils(RescueActivity.this).onDestroy();
        // Paired with the RxBus subscription made in onCreate.
        RxBus.getDefault().unSubcribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 from the location picker is handled; it replaces the coordinates,
        // the province and city used for validation, and the detail text.
        switch (resultCode) {
            case 1000:
                String address = data.getStringExtra("address");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");

                province_select = data.getStringExtra("province");
                city_select = data.getStringExtra("city");

                cetUserLocation.setText(address);
                break;
        }
    }


    /**
     * Cancels the rescue with the given id under request 0x1772; the reply is handled in
     * onSucceedV2(int, String, Object).
     */
    private void usercancerescueservice(String rescueserviceid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("rescueserviceid", rescueserviceid + "");

        request(0x1772, HttpIntent.getInstance().netPostParams(map, UrlConfig.USERCANCERESCUESERVICE, getContext()), true, true, BaseModel.class);

    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only a bundle failure with error code "404" shows the network-error view, whose retry
        // re-sends the bundle request; other failures are left to the superclass.
        switch (what) {
            case 0x1809:
                BaseModel baseModel = (BaseModel) model;
                if ("404".equals(baseModel.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rescueNewUniformInterface();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onSucceedV2(int what, String json, Object result) {
        super.onSucceedV2(what, json, result);
        switch (what) {
            // A successful cancel shows a toast through showToastSuccessFinish and disables the
            // views with allViewIsClick(false).
            case 0x1772:
                showToastSuccessFinish("取消救援成功");
                allViewIsClick(false);
                break;
            case 0x1809:
                RescueNewUniformInterfaceModel model = (RescueNewUniformInterfaceModel) result;
                RescueNewUniformInterfaceModel.DataBean data = model.getData();
                // Labels are built before the edit branch below, which re-marks saved items by
                // walking the label views.
                service_phone = data.getTel();
                addLable(data.getList());
                citylistBeans = data.getCitylist();
                List<RescueNewUniformInterfaceModel.DataBean.UserCartlistBean> list2 = data.getUserCartlist();

                List<RescueNewUniformInterfaceModel.DataBean.RescueTermBean> list3 = data.getRescue_term();
                // Only the first term's content is shown.
                if (data.getRescue_term() != null && list3.size() > 0) {
                    setInfo(list3.get(0).getContent());
                }
                if (getIntent().getSerializableExtra("Rescue") == null) {

                    // For a new request the first car whose is_default is "1" becomes the
                    // selection; if none is, carstyleid stays empty and submit stops.
                    for (int i = 0; i < list2.size(); i++) {
                        if ("1".equals(list2.get(i).getIs_default())) {
                            is_full = list2.get(i).getIs_full();
                            MUserCarBean = list2.get(i);

                            carstyleid = list2.get(i).getCart_model_id() + "";
                            String plate_number = list2.get(i).getPlate_number();
                            // Example: "京A12345" gives capital "京" and number "A12345"; an empty
                            // or null plate throws, and both parts become empty strings.
                            try {
                                user_capital_name = plate_number.substring(0, 1);
                                user_plate_number = plate_number.substring(1, plate_number.length());
                            } catch (Exception e) {
                                user_capital_name = "";
                                user_plate_number = "";
                            }
                            mLocation = i;
                            break;
                        }
                    }
                } else {
                    // Edit mode adds a title-bar cancel action that asks for confirmation before
                    // cancelling the saved rescue.
                    dataBean = (Rescue.DataBean) getIntent().getSerializableExtra("Rescue");
                    setRightTitle("取消");
                    setRightTitleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            RyDialogUtils.getInstaces(context).showDialogInfo("取消后可重新申请救援，是否取消？", "再考虑一下", "我已决定", new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }, new MyOnCliclListener() {
                                @Override
                                public void onClick(View view) {
                                    usercancerescueservice(dataBean.getRescue_id());
                                }
                            });
                        }
                    });
                    // Marks every label whose text equals a saved item's title and adds its id, so
                    // the request's items start selected.
                    for (int i = 0; i < service.getChildCount(); i++) {
                        TextView view = (TextView) service.getChildAt(i);
                        for (int j = 0; j < dataBean.getRescue().size(); j++) {
                            L.e(view.getText() + "_______" + dataBean.getRescue().get(j).getTitle());
                            if (view.getText().equals(dataBean.getRescue().get(j).getTitle())) {
                                view.setBackgroundResource(R.drawable.login_btn_regist_selector);
                                view.setTextColor(Color.parseColor("#FFFFFF"));

                                clickedItem.add(view.getId());
                            }
                        }
                    }

                    user_capital_name = dataBean.getUser_capital_name();
                    user_plate_number = dataBean.getUser_plate_number();
                    // In edit mode the model id comes from the saved request, not from the matched
                    // car.
                    carstyleid = dataBean.getMid() + "";

                    StrUtil.setText(cetUserName.getEditText(), dataBean.getContact_name());
                    StrUtil.setText(cetUserPhone.getEditText(), dataBean.getPhone());

                    // Example: "北京市,北京市_A路1号" fills the region row with "北京市,北京市", the detail
                    // field with "A路1号", and both province_select and city_select with "北京市"; an
                    // address with no underscore goes entirely into the detail field.
                    if (dataBean.getAddress().indexOf("_") > -1) {
                        try {
                            String userLocation = dataBean.getAddress().substring(dataBean.getAddress().indexOf("_") + 1, dataBean.getAddress().length());
                            cetUserLocation.setText(userLocation);
                            String userAddress = dataBean.getAddress().substring(0, dataBean.getAddress().indexOf("_"));
                            StrUtil.setText(tvUserAddress, userAddress);
                        } catch (Exception e) {
                            cetUserLocation.setText(dataBean.getAddress());
                        }
                        // A region without a comma throws on location[1], leaving city_select as
                        // it was.
                        try {
                            String userLocation = dataBean.getAddress().substring(0, dataBean.getAddress().indexOf("_"));
                            String[] location = userLocation.split(",");
                            province_select = location[0];
                            city_select = location[1];
                        } catch (Exception e) {

                        }

                    } else {
                        cetUserLocation.setText(dataBean.getAddress());

                    }
                    // Both times empty shows nothing; no end time shows urgent; no begin time
                    // shows the end time. With both, the display is "MM-dd HH:mm-HH:mm".
                    if (TextUtils.isEmpty(dataBean.getRescue_begin_time()) && TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                        StrUtil.setText(tvEscureDate, "");
                    } else {
                        if (TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                            StrUtil.setText(tvEscureDate, "紧急");
                        } else if (TextUtils.isEmpty(dataBean.getRescue_begin_time())) {
                            StrUtil.setText(tvEscureDate, "" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm"));
                        } else {
                            StrUtil.setText(tvEscureDate,
                                    DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm")
                                            + "-" +
                                            DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
                            // Restores the picker state, for example begin 09:00 and end 12:00
                            // give mTime "09:00--12:00", so an unchanged resubmit keeps the same
                            // slot.
                            mDate = DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), DateUtil.FORMAT_DATE);
                            mTime = DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "HH:mm") + "--"
                                    + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm");
                        }
                    }
                    try {
                        // lnglat 格式为 "经度,纬度"
                        String lng = dataBean.getLnglat().substring(0, dataBean.getLnglat().indexOf(","));
                        String lat = dataBean.getLnglat().substring(dataBean.getLnglat().indexOf(",") + 1, dataBean.getLnglat().length());
                        // If lnglat has no comma or is null, both coordinates become empty strings
                        // rather than "0".
                        latitude = lat;
                        longitude = lng;
                    } catch (Exception e) {
                        latitude = "";
                        longitude = "";
                    }
                    StrUtil.setText(btnCommit, "修改");

                    // Server defaults are cleared first, so only the car whose joined plate
                    // matches the saved request is marked, and it becomes the selected car.
                    for (int i = 0; i < list2.size(); i++) {
                        list2.get(i).setIs_default("0");
                    }
                    for (int i = 0; i < list2.size(); i++) {
                        if ((user_capital_name + user_plate_number).equals((list2.get(i).getPlate_number()))) {
                            list2.get(i).setIs_default("1");
                            is_full = list2.get(i).getIs_full();
                            MUserCarBean = list2.get(i);
                            mLocation = i;
                            break;
                        }
                    }
                }

                final List<RescueNewUniformInterfaceModel.DataBean.UserCartlistBean> finalList = list2;
                viewpager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getItemPosition(Object object) {
                        // Returning POSITION_NONE makes every notifyDataSetChanged rebuild all
                        // pages, which is how the selection icons refresh after a tap.
                        return POSITION_NONE;
                    }

                    @Override
                    public int getCount() {
                        // One extra add-car page follows the cars unless there are exactly six,
                        // for example 3 cars give 4 pages with the add card at position 3, while 6
                        // cars give 6 pages and no add card.
                        return finalList.size() == 6 ? finalList.size() : finalList.size() + 1;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {
                        View view = null;
                        // Only the position right after the last car is the add card, which opens
                        // the licence screen.
                        if (position == finalList.size()) {
                            view = LayoutInflater.from(context).inflate(R.layout.layout_car_info_add, null);
                            ImageView add_car = (ImageView) view.findViewById(R.id.iv_add_car);
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.add_car, add_car, context);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(context, PicLicenseActivity.class));
                                }
                            });
                        } else {

                            view = LayoutInflater.from(context).inflate(R.layout.layout_car_info, null);

                            final GlideImageView brand_icon = (GlideImageView) view.findViewById(R.id.brand_icon);
                            final TextView tv_plate_number = (TextView) view.findViewById(R.id.tv_plate_number);
                            final TextView tv_brand_name = (TextView) view.findViewById(R.id.tv_brand_name);
                            final TextView tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
                            final TextView tv_upkeep_last_time = (TextView) view.findViewById(R.id.tv_upkeep_last_time);
                            final ImageView state = (ImageView) view.findViewById(R.id.state);
                            final RescueNewUniformInterfaceModel.DataBean.UserCartlistBean userCartlistBean = finalList.get(position);

                            // The icon reflects is_default, which the tap handler below keeps at
                            // "1" for exactly one car.
                            if ("1".equals(userCartlistBean.getIs_default())) {
                                state.setImageResource(R.mipmap.car_select);
                            } else {
                                state.setImageResource(R.mipmap.car_no_select);
                            }
                            brand_icon.setCircle(true);
                            brand_icon.loadImage(userCartlistBean.getBrand_img(), R.drawable.gray);
                            try {
                                String number = userCartlistBean.getPlate_number();
                                // Example: "京A12345" is shown as "京 A 12345"; a plate shorter than
                                // two characters throws and is shown as is.
                                StrUtil.setText(tv_plate_number, number.substring(0, 1) + " "
                                        + number.substring(1, 2) + " "
                                        + number.substring(2, number.length()));
                            } catch (Exception e) {
                                StrUtil.setText(tv_plate_number, userCartlistBean.getPlate_number());
                            }
                            StrUtil.setText(tv_brand_name, userCartlistBean.getBrand_name());
                            StrUtil.setText(tv_car_type, userCartlistBean.getCart_serise());
                            if (userCartlistBean.getService_time() == null || TextUtils.isEmpty(userCartlistBean.getService_time())) {
                                StrUtil.setText(tv_upkeep_last_time, "上次保养时间：暂无信息");
                            } else {
                                StrUtil.setText(tv_upkeep_last_time, "上次保养时间：" + userCartlistBean.getService_time());
                            }

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Returning from this dialog does not stop the code below, so
                                    // the tapped car is selected even when its info is incomplete.
                                    if (!"1".equals(finalList.get(position).getIs_full())) {
                                        RyDialogUtils.getInstaces(context).showInfoClose("", "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }, new MyOnCliclListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UserCar.DataBean.ListBean dataBean = new UserCar.DataBean.ListBean();
                                                dataBean.setId(userCartlistBean.getId());
                                                dataBean.setCart_serise(userCartlistBean.getCart_serise());
                                                dataBean.setPlate_number(userCartlistBean.getPlate_number());
                                                dataBean.setImg(userCartlistBean.getImg());
                                                dataBean.setCart_date(userCartlistBean.getCart_date());
                                                dataBean.setCart_frame_number(userCartlistBean.getCart_frame_number());
                                                dataBean.setCart_engine_number(userCartlistBean.getCart_engine_number());
                                                dataBean.setCart_mileage(userCartlistBean.getCart_mileage());
                                                dataBean.setInsurance_date(userCartlistBean.getInsurance_date());
                                                dataBean.setAnnual_survey_date(userCartlistBean.getAnnual_survey_date());
                                                dataBean.setCart_license(userCartlistBean.getCart_license());
                                                dataBean.setName(userCartlistBean.getName());
                                                dataBean.setCart_model_id(userCartlistBean.getCart_model_id());
                                                dataBean.setCart_model_name(userCartlistBean.getCart_model_name());
                                                dataBean.setUrl(userCartlistBean.getUrl());
                                                dataBean.setIs_store(userCartlistBean.getIs_store());
                                                dataBean.setBrand_name(userCartlistBean.getBrand_name());
                                                dataBean.setBrand_img(userCartlistBean.getBrand_img());
                                                dataBean.setIs_default(userCartlistBean.getIs_default());
                                                dataBean.setIs_selfmotion(userCartlistBean.getIs_selfmotion());
                                                dataBean.setService_time(userCartlistBean.getService_time());
                                                dataBean.setInsurance_time(userCartlistBean.getInsurance_time());
                                                dataBean.setIs_full(userCartlistBean.getIs_full());
                                                startActivity(new Intent(context, EditCarInfoActivity.class).putExtra("picdata", dataBean).putExtra("isupdate", true));
                                            }
                                        }, "取消", "去完善信息");
                                    }
                                    // Clearing every flag before setting one keeps a single
                                    // default car in the list.
                                    for (int i = 0; i < finalList.size(); i++) {
                                        finalList.get(i).setIs_default("0");
                                    }

                                    finalList.get(position).setIs_default("1");
                                    is_full = finalList.get(position).getIs_full();
                                    MUserCarBean = finalList.get(position);

                                    // The same plate split as the initial selection, recomputed
                                    // for the tapped car.
                                    carstyleid = finalList.get(position).getCart_model_id() + "";
                                    String plate_number = finalList.get(position).getPlate_number();
                                    try {
                                        user_capital_name = plate_number.substring(0, 1);
                                        user_plate_number = plate_number.substring(1, plate_number.length());
                                    } catch (Exception e) {
                                        user_capital_name = "";
                                        user_plate_number = "";
                                    }
                                    // Rebuilds every page through POSITION_NONE, so only the
                                    // tapped card shows the selected icon.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public float getPageWidth(int position) {
                        // Car cards take 85% of the width and the add card 42%, so the next page
                        // peeks in beside the current one.
                        return (position == finalList.size()) ? 0.42f : 0.85f;
                    }
                });


                // Scrolls to the car chosen above; index 0 is already the first page.
                if (mLocation > 0) {
                    viewpager.setCurrentItem(mLocation);
                }
                break;
        }
    }

    private void setInfo(String str) {
        StrUtil.setText(info, "*" + str);
    }

    /**
     * A pool thread sleeps 250 ms before each of five colour steps and posts each step to the
     * main-thread handler. Starting from normal true, the steps go red, grey, red, grey, red, so
     * the text ends red, and a final post sets normal back to true.
     */
    private void duangDuang(final TextView tv) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    if (count < 5) {
                        try {
                            Thread.sleep(250);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (normal) {
                                    normal = false;
                                    showRedInfo(tv);
                                } else {
                                    showHuiInfo(tv);
                                    normal = true;
                                }
                            }
                        });
                        count++;
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                normal = true;
                            }
                        });
                        count = 0;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Red colour used for the blinking error line.
     */
    public void showRedInfo(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_FF4A4A));
    }

    /**
     * Grey colour used for the blinking error line.
     */
    public void showHuiInfo(TextView tv) {
        tv.setTextColor(ContextCompat.getColor(context, R.color.color_848484));
    }

    /**
     * normal tracks which colour duangDuang applies next; each blink counts its own steps in a
     * local count.
     */
    boolean normal = true;
    int count = 0;
    /**
     * Bound to the looper of the thread that creates the activity, so the colour steps duangDuang
     * posts from its pool thread run there.
     */
    Handler mHandler = new Handler();
}
