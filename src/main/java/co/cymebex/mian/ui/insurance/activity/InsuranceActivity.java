/*
 * Collects an insured person's name, ID number and phone, lets the user pick one of their cars in
 * a horizontal pager, and posts an insurance request for that car. onCreate sets up the three
 * inputs, prefills them from an optional "info" bundle, then starts three loads: the banner image
 * and last order (6011), the car list (1040), and the insurance terms text (cached file first,
 * then network as 6035). Replies come back through the onSucceedV2 overloads, keyed by request
 * code. The selected car's state (id, is_full, currentCarInfoBean, mLocation) is shared by the
 * car-list handler, the pager's click handlers and the submit button, which needs a complete car
 * before it validates the form and sends request 1067.
 */
package co.cymebex.mian.ui.insurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnReadFileListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.car.ui.EditCarInfoActivity;
import co.cymebex.mian.ui.car.ui.PicLicenseActivity;
import co.cymebex.mian.ui.insurance.bean.InsuranceImageModel;
import co.cymebex.mian.ui.insurance.bean.InsuranceInfo;
import co.cymebex.mian.utils.FileCaCheindexUtils;
import co.cymebex.mian.utils.RyDialogUtils;

import com.alibaba.fastjson.JSON;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.glideimageview.GlideImageView;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保险
 */
public class InsuranceActivity extends ActivitySupport {

    ClearEditText cetBaoxianName;
    ClearEditText cetBaoxianIdentitycard;
    ClearEditText cetBaoxianPhone;
    Button commitInfoGetBonusss;
    ViewPager viewpager;
    ImageView titleSp;
    TextView info;
    /**
     * Completeness flag of the selected car, where "1" means complete; while it is still ""
     * because no car matched, submit shows the complete-info dialog.
     */
    String is_full = "";
    /**
     * Stays null until the first 1040 reply, and submit treats null the same as an empty list.
     */
    List<UserCar.DataBean.ListBean> mUserCarList;
    /**
     * Selected car's id, sent as "cid"; it stays 0 until a car is selected.
     */
    private int id;
    /**
     * Plate of the last insurance order, set by the 6011 handler only when there is no bundle; the
     * 1040 handler uses it to choose the car, so it only takes effect if 6011 answered first or on
     * a later reload.
     */
    private String plate_number = "";

    /**
     * Car handed to EditCarInfoActivity from the submit dialog; null when no car was selected.
     */
    UserCar.DataBean.ListBean currentCarInfoBean;

    /**
     * Id, as a string, of the car last tapped in the pager; on every later car-list reload it
     * overrides the server's choice.
     */
    private String localIsDefault = "";
    /**
     * Pager index of the selected car; it is not reset between reloads and is not updated by taps.
     */
    private int mLocation = 0;
    /**
     * The "info" extra; whether it is present decides how the form is prefilled and how the car is
     * chosen, and in update mode it supplies insurance_id.
     */
    Bundle bundle;
    String mPlateNumber;

    /**
     * True after a tap filled the form from mCache, so a tap on a different car clears the form
     * once.
     */
    private boolean isClear = false;

    /**
     * Fields of the last insurance order under "baoxian_*" keys, filled only by the 6011 handler
     * when there is no bundle.
     */
    private HashMap<String, String> mCache = new HashMap<>();
    /**
     * Read from the "update" extra only when a bundle exists, so it is false otherwise.
     */
    boolean isUpdate;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the cars on return from the add-car or edit-car screens, so a new or completed
        // car shows and its selection is recomputed.
        getUserCarInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        setCtenterTitle(mString(R.string.car_baoxian));
        titleSp = (ImageView) findViewById(R.id.title_sp);
        cetBaoxianName = (ClearEditText) findViewById(R.id.cet_baoxian_name);
        cetBaoxianIdentitycard = (ClearEditText) findViewById(R.id.cet_baoxian_identitycard);
        cetBaoxianPhone = (ClearEditText) findViewById(R.id.cet_baoxian_phone);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        info = (TextView) findViewById(R.id.info);
        commitInfoGetBonusss = (Button) findViewById(R.id.commit_info_get_bonusss);
        cetBaoxianName.setMaxLines(1);
        cetBaoxianName.setMaxLength(10);
        cetBaoxianName.setInputType(InputType.TYPE_CLASS_TEXT);
        cetBaoxianName.setHinit("请输入姓名");
        cetBaoxianName.setLookVisibility(View.GONE);
        cetBaoxianName.setInputIconVisibility(View.GONE);
        cetBaoxianName.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetBaoxianName.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetBaoxianName.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));

        cetBaoxianIdentitycard.setMaxLines(1);
        cetBaoxianIdentitycard.setMaxLength(20);
        cetBaoxianIdentitycard.setInputIdCardType(InputType.TYPE_CLASS_NUMBER, true);
        cetBaoxianIdentitycard.setHinit("请输入身份证号");
        cetBaoxianIdentitycard.setLookVisibility(View.GONE);
        cetBaoxianIdentitycard.setInputIconVisibility(View.GONE);
        cetBaoxianIdentitycard.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetBaoxianIdentitycard.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetBaoxianIdentitycard.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));

        cetBaoxianPhone.setMaxLines(1);
        cetBaoxianPhone.setMaxLength(13);
        cetBaoxianPhone.setHinit("请输入电话号码");
        cetBaoxianPhone.setInputType(InputType.TYPE_CLASS_NUMBER, true);
        cetBaoxianPhone.setInputIconVisibility(View.GONE);
        cetBaoxianPhone.setLookVisibility(View.GONE);
        cetBaoxianPhone.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        cetBaoxianPhone.getEditText().setTextColor(ContextCompat.getColor(context, R.color.black_4));
        cetBaoxianPhone.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.color_C6C6C6));

        // When the screen is opened without the "info" extra, bundle is null and all the
        // prefilling below is skipped.
        bundle = getIntent().getBundleExtra("info");

        if (bundle != null) {
            isUpdate = getIntent().getBooleanExtra("update", false);
            mPlateNumber = bundle.getString("plate_number");
            String insured = bundle.getString("insured");
            String contactNumber = bundle.getString("contact_number");
            cetBaoxianName.setText(insured);
            cetBaoxianPhone.setText(contactNumber);
            // Update mode labels the button as a modify action and reads "identity_card"; a new
            // request reads "insured_number" for the same field.
            if (isUpdate) {
                commitInfoGetBonusss.setText("修改投保信息");
                String identityCard = bundle.getString("identity_card");
                cetBaoxianIdentitycard.setText(identityCard);
            } else {
                commitInfoGetBonusss.setText("提交信息获取报价");
                String insuredNumber = bundle.getString("insured_number");
                cetBaoxianIdentitycard.setText(insuredNumber);
            }
        }


        commitInfoGetBonusss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list means the car reply has not arrived yet or failed.
                if (mUserCarList == null) {
                    showToastFiled("请添加车辆信息");
                } else if (mUserCarList.size() > 0) {
                    // When no car matched, is_full is still "" and the dialog appears, and then
                    // its confirm button does nothing because currentCarInfoBean is null.
                    if (!"1".equals(is_full)) {
                        RyDialogUtils.getInstaces(context).showInfoClose("",
                                "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {

                                    @Override
                                    public void onClick(View view) {

                                    }
                                }, new MyOnCliclListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (currentCarInfoBean != null) {
                                            startActivity(new Intent(context, EditCarInfoActivity.class)
                                                    .putExtra("picdata", currentCarInfoBean)
                                                    .putExtra("isupdate", true)
                                                    .putExtra("type", "4"));
                                        }
                                    }
                                }, "取消", "去完善信息");

                    } else {
                        userShenQingBaoXian();
                    }
                } else {
                    showToastFiled("请添加车辆信息");
                }
            }
        });
        // The three loads run asynchronously, so replies can arrive in any order; the car choice
        // only sees plate_number if 6011 returns before 1040.
        insuranceImage();
        getUserCarInfo();
        loadLocalMarkedords();
    }


    /**
     * Posts type "1" and service_item "4" as request 1040, which is parsed into UserCar and
     * handled in the three-argument onSucceedV2.
     */
    private void getUserCarInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("service_item", "4");
        request(1040, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_CAR_INFO, getContext()), true, true, UserCar.class);
    }

    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        // Tags this screen's behaviour bundle with an interface name before the parent handles it.
        bundle.putString("interfacename", "zt_home_insurance");
        return super.getBehaviour(bundle);
    }

    /**
     * 获取保险页图片
     */
    private void insuranceImage() {
        // Sends no parameters; the reply is request 6011, handled in onSucceedV2 and, on failure,
        // in onFailedV2.
        HashMap<String, String> params = new HashMap<>();
        request(6011, HttpIntent.getInstance().netPostParams(params, UrlConfig.INSURANCE_IMAGE, getContext()), true, true, InsuranceImageModel.class);
    }

    /**
     * 用户申请保险
     */
    private void userShenQingBaoXian() {
        // Checks run in this order: a blank field, then the ID format, then the phone format; the
        // first failure shows a toast and nothing is sent.
        if (TextUtils.isEmpty(cetBaoxianName.getText()) || TextUtils.isEmpty(cetBaoxianIdentitycard.getText()) || TextUtils.isEmpty(cetBaoxianPhone.getText())) {
            showToastFiled("请填写完整的投保信息");
        } else if (!FormatCheckUtils.isIdNumber(cetBaoxianIdentitycard.getText())) {
            showToastFiled("身份证格式不正确");
        } else if (!FormatCheckUtils.isPhoneLegal(cetBaoxianPhone.getText())) {
            showToastFiled("请填写正确的联系方式");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("name", cetBaoxianName.getText());
            params.put("phone", cetBaoxianPhone.getText());
            params.put("identitycard", cetBaoxianIdentitycard.getText());
            // Update mode sends the existing insurance_id from the bundle, while a new request
            // sends an empty id.
            if (isUpdate) {
                params.put("id", bundle.getString("insurance_id"));
            } else {
                params.put("id", "");
            }
            // A selected car's id as text, for example 17 becomes "17"; with no selection it is
            // "0".
            params.put("cid", id + "");
            // Sent through requestV2, so the reply reaches the two-argument onSucceedV2.
            requestV2(1067, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_SHEN_QING_BAO_XIAN, getContext()), true, true, BaseModel.class);
        }
    }

    @Override
    public void onSucceedV2(int requestCode, Object model) {
        super.onSucceedV2(requestCode, model);
        switch (requestCode) {
            case 1067:
                // An update posts a refresh message on RxBus and closes the screen, while a new
                // submission shows a confirmation dialog and stays open.
                if (isUpdate) {
                    Message message = new Message();
                    message.what = BusConfig.ME_BAOXIAN_REFARESH_NOW;
                    message.obj = "";
                    RxBus.getDefault().post(message);
                    finish();
                } else {
                    RyDialogUtils.getInstaces(context).showDialogAuto("提交成功，客服会在24小时之内联系您，请保持电话通畅～", this, true);
                }
                break;
        }
    }

    /**
     * Records whether 6035 was sent with a loading indicator, and only then does its reply change
     * the terms text; otherwise the reply just refreshes the cache file.
     */
    private boolean showLoading;

    private void loadMarkedords(boolean loading) {
        HashMap<String, String> params = new HashMap<>();
        // Type "9" asks for the terms data, parsed into InsuranceInfo.
        params.put("type", "9");
        showLoading = loading;
        request(6035, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_APP_ICON, getContext()), true, loading, InsuranceInfo.class);
    }

    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);
        switch (what) {
            case 1040:
                // Picks the selected car in priority order: with a bundle, match mPlateNumber;
                // without one, match plate_number from the last order, or else use the server's
                // is_default "1". A tapped car in localIsDefault then overrides all of these.
                UserCar bean = (UserCar) model;
                mUserCarList = bean.getData().getList();
                if (bundle != null) {
                    if (!TextUtils.isEmpty(mPlateNumber)) {
                        // Clears every flag first so that only the matched car is marked; if no
                        // plate matches, no car is flagged and id, is_full and mLocation keep
                        // their earlier values.
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            mUserCarList.get(i).setIs_default("0");
                        }
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            if (mPlateNumber.equals(mUserCarList.get(i).getPlate_number())) {
                                mUserCarList.get(i).setIs_default("1");
                                id = mUserCarList.get(i).getId();
                                is_full = mUserCarList.get(i).getIs_full();
                                currentCarInfoBean = mUserCarList.get(i);
                                mLocation = i;
                                // The first car with a matching plate wins, so a duplicate plate
                                // later in the list is ignored.
                                break;
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(plate_number)) {
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            mUserCarList.get(i).setIs_default("0");
                        }
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            if (plate_number.equals(mUserCarList.get(i).getPlate_number())) {
                                mUserCarList.get(i).setIs_default("1");
                                id = mUserCarList.get(i).getId();
                                is_full = mUserCarList.get(i).getIs_full();
                                currentCarInfoBean = mUserCarList.get(i);
                                mLocation = i;
                                break;
                            }
                        }
                    } else {
                        // Trusts the server's default flag without resetting the others, and takes
                        // the first car flagged "1".
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            if ("1".equals(mUserCarList.get(i).getIs_default())) {
                                id = mUserCarList.get(i).getId();
                                is_full = mUserCarList.get(i).getIs_full();
                                currentCarInfoBean = mUserCarList.get(i);
                                mLocation = i;
                                break;
                            }
                        }
                    }
                }
                // The inner pass runs once for each car whose id equals localIsDefault. For
                // example, with ids 5 and 8 and localIsDefault "8", car 8 is flagged "1", car 5
                // gets "0" and mLocation becomes 1. Before any tap localIsDefault is "", which no
                // id string equals, so nothing changes.
                for (int j = 0; j < mUserCarList.size(); j++) {
                    if (localIsDefault.equals(mUserCarList.get(j).getId() + "")) {
                        for (int i = 0; i < mUserCarList.size(); i++) {
                            if (localIsDefault.equals(mUserCarList.get(i).getId() + "")) {
                                mUserCarList.get(i).setIs_default("1");
                                id = mUserCarList.get(i).getId();
                                is_full = mUserCarList.get(i).getIs_full();
                                currentCarInfoBean = mUserCarList.get(i);
                                mLocation = i;
                            } else if (!TextUtils.isEmpty(localIsDefault)) {
                                mUserCarList.get(i).setIs_default("0");
                            }
                        }
                    }
                }

                // A new adapter is built on every reply, so a reload rebuilds every page from the
                // fresh list.
                viewpager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getItemPosition(Object object) {
                        // Returning POSITION_NONE (-2) makes notifyDataSetChanged re-create every
                        // page, which is how the selection icons redraw after a tap.
                        return -2;
                    }

                    @Override
                    public int getCount() {
                        // Adds a trailing "add car" page unless there are exactly six cars; for
                        // example 3 cars give 4 pages, and 6 cars give 6 pages with no add tile.
                        return mUserCarList.size() == 6 ? mUserCarList.size() : mUserCarList.size() + 1;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {
                        View conterView = null;
                        // The index one past the last car is the add tile.
                        if (position == mUserCarList.size()) {
                            conterView = LayoutInflater.from(context).inflate(R.layout.layout_car_info_add, null);
                            ImageView ivAddCar = (ImageView) conterView.findViewById(R.id.iv_add_car);
                            PImageLoaderUtils.getInstance().displayIMG(R.mipmap.add_car, ivAddCar, context);
                            conterView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the license-photo flow with type "4"; the car list is
                                    // refreshed by onRestart on return.
                                    startActivity(new Intent(context, PicLicenseActivity.class).putExtra("type", "4"));
                                }
                            });
                        } else {
                            conterView = LayoutInflater.from(context).inflate(R.layout.layout_car_info, null);
                            GlideImageView brandIcon = (GlideImageView) conterView.findViewById(R.id.brand_icon);
                            TextView tvPlateNumber = (TextView) conterView.findViewById(R.id.tv_plate_number);
                            TextView tvBrandName = (TextView) conterView.findViewById(R.id.tv_brand_name);
                            TextView tvCarType = (TextView) conterView.findViewById(R.id.tv_car_type);
                            TextView tvUpkeepLastTime = (TextView) conterView.findViewById(R.id.tv_upkeep_last_time);
                            ImageView state = (ImageView) conterView.findViewById(R.id.state);
                            UserCar.DataBean.ListBean listBean = mUserCarList.get(position);
                            // The tick icon follows is_default, which the selection code keeps at
                            // exactly one "1" after a tap.
                            if ("1".equals(listBean.getIs_default())) {
                                state.setImageResource(R.mipmap.car_select);
                            } else {
                                state.setImageResource(R.mipmap.car_no_select);
                            }
                            brandIcon.setCircle(true);
                            brandIcon.loadImage(listBean.getBrand_img(), R.drawable.gray);
                            // Puts spaces after the first and second characters, so "AB12345" is
                            // shown as "A B 12345"; a plate shorter than two characters or a null
                            // plate throws, and the raw value is shown instead.
                            try {
                                String plate_number = listBean.getPlate_number();
                                StrUtil.setText(tvPlateNumber, plate_number.substring(0, 1) + " " + plate_number.substring(1, 2) + " " + plate_number.substring(2, plate_number.length()));
                            } catch (Exception e) {
                                StrUtil.setText(tvPlateNumber, listBean.getPlate_number());
                            }
                            StrUtil.setText(tvBrandName, listBean.getBrand_name());
                            StrUtil.setText(tvCarType, listBean.getCart_serise());
                            // A null or empty service time shows the no-information placeholder.
                            if (listBean.getService_time() != null && !TextUtils.isEmpty(listBean.getService_time())) {
                                StrUtil.setText(tvUpkeepLastTime, "上次保养时间：" + listBean.getService_time());
                            } else {
                                StrUtil.setText(tvUpkeepLastTime, "上次保养时间：暂无信息");
                            }

                            conterView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Runs only when a last order was cached: tapping that order's
                                    // car refills the form from the cache, and tapping another car
                                    // clears the form, but only if a refill happened before.
                                    if (mCache.get("baoxian_plate_number") != null && !TextUtils.isEmpty(mCache.get("baoxian_plate_number"))) {

                                        if (mCache.get("baoxian_plate_number").equals(mUserCarList.get(position).getPlate_number())) {
                                            cetBaoxianName.setText("" + mCache.get("baoxian_name"));
                                            cetBaoxianIdentitycard.setText("" + mCache.get("baoxian_identity_card"));
                                            cetBaoxianPhone.setText("" + mCache.get("baoxian_phone"));
                                            isClear = true;
                                        } else {
                                            if (isClear) {
                                                cetBaoxianName.setClearText();
                                                cetBaoxianIdentitycard.setClearText();
                                                cetBaoxianPhone.setClearText();
                                                isClear = false;
                                            }
                                        }
                                    }

                                    // An incomplete car opens the complete-info dialog, but the
                                    // car is still selected below, so the submit button will ask
                                    // again.
                                    if (!"1".equals(mUserCarList.get(position).getIs_full())) {
                                        RyDialogUtils.getInstaces(context).showInfoClose("",
                                                "请补全完整车辆信息后，重试～", "", new MyOnCliclListener() {

                                                    @Override
                                                    public void onClick(View view) {

                                                    }
                                                }, new MyOnCliclListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        startActivity(new Intent(context, EditCarInfoActivity.class)
                                                                .putExtra("picdata", mUserCarList.get(position))
                                                                .putExtra("isupdate", true)
                                                                .putExtra("type", "4"));
                                                    }
                                                }, "取消", "去完善信息");
                                    }
                                    // Remembers the tap so that onRestart reloads keep this car
                                    // selected.
                                    localIsDefault = mUserCarList.get(position).getId() + "";
                                    for (int i = 0; i < mUserCarList.size(); i++) {
                                        mUserCarList.get(i).setIs_default("0");
                                    }
                                    mUserCarList.get(position).setIs_default("1");
                                    id = mUserCarList.get(position).getId();
                                    is_full = mUserCarList.get(position).getIs_full();
                                    currentCarInfoBean = mUserCarList.get(position);
                                    // With POSITION_NONE above, this rebuilds all pages so that
                                    // only the tapped card shows as selected.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                        container.addView(conterView);
                        return conterView;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }

                    @Override
                    public float getPageWidth(int position) {
                        // Car cards take 85% of the pager width so the next card peeks in, and the
                        // add tile takes 42%.
                        return position == mUserCarList.size() ? 0.42f : 0.85f;
                    }
                });
                // Page 0 is the pager's default, so it only moves for a later index; mLocation may
                // still hold an index from an earlier load.
                if (mLocation > 0) {
                    viewpager.setCurrentItem(mLocation);
                }
                break;
            case 6011:
                InsuranceImageModel imageModel = (InsuranceImageModel) model;
                // Always shows the banner image; the prefill below happens only when no bundle was
                // given, because a bundle has already filled the form.
                PImageLoaderUtils.getInstance().displayIMG(imageModel.getData().getImg(), titleSp, context);
                if (bundle == null) {
                    if (imageModel.getData().getInsurance_order() != null) {
                        // Only an order with a non-empty plate is cached and used to prefill the
                        // form.
                        if (!TextUtils.isEmpty(imageModel.getData().getInsurance_order().getPlate_number())) {
                            InsuranceImageModel.DataBean.InsuranceOrderBean insuranceOrderBean = imageModel.getData().getInsurance_order();
                            mCache.put("baoxian_name", insuranceOrderBean.getName());
                            mCache.put("baoxian_identity_card", insuranceOrderBean.getNumbers());
                            mCache.put("baoxian_phone", insuranceOrderBean.getPhone());
                            mCache.put("baoxian_plate_number", insuranceOrderBean.getPlate_number());
                            cetBaoxianName.setText("" + insuranceOrderBean.getName());
                            cetBaoxianIdentitycard.setText("" + insuranceOrderBean.getNumbers());
                            cetBaoxianPhone.setText("" + insuranceOrderBean.getPhone());
                            // Lets the car-list handler preselect the car of the last order.
                            plate_number = insuranceOrderBean.getPlate_number();
                        }
                    }
                }
                break;
            case 6035:
                // Always writes the raw JSON to the cache file, so the next visit can show the
                // terms at once.
                FileCaCheindexUtils.getInstaces().setNetWite(json, RESCEINFO);
                if (showLoading) {
                    InsuranceInfo infos = (InsuranceInfo) model;
                    if (infos.getData() != null) {
                        if (infos.getData().getInsurance_term() != null) {
                            if (infos.getData().getInsurance_term().size() >= 1) {
                                // Only the first term's content is shown.
                                setInfo(infos.getData().getInsurance_term().get(0).getContent());
                            }
                        }
                    }

                }
                break;
        }
    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only banner failures are handled; a "404" error code shows the network-error view, whose
        // retry reruns all three loads.
        switch (what) {
            case 6011:
                BaseModel bean = (BaseModel) model;
                if ("404".equals(bean.getErrorCode())) {
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            insuranceImage();
                            getUserCarInfo();
                            loadLocalMarkedords();
                        }
                    });
                }
                break;
        }
    }

    /**
     * File key shared by the cache write in the 6035 handler and the cache read in
     * loadLocalMarkedords.
     */
    private String RESCEINFO = "InsuranceInfo";

    private void loadLocalMarkedords() {
        // The listener is registered before the read starts, so the result reaches this screen. A
        // cache hit shows the stored terms and refreshes quietly; a miss sends a request with
        // loading shown, and that reply is displayed.
        FileCaCheindexUtils.getInstaces().setOnReadFileListener(new OnReadFileListener() {
            @Override
            public void onSuccess(String fileTxt, String filename) {
                InsuranceInfo rescueinfo = JSON.parseObject(
                        fileTxt, InsuranceInfo.class);
                // The refresh is sent before the cached JSON is examined, so new text is fetched
                // for the next visit either way.
                loadMarkedords(false);
                if (rescueinfo.getData() != null) {
                    if (rescueinfo.getData().getInsurance_term() != null) {
                        if (rescueinfo.getData().getInsurance_term().size() >= 1) {
                            setInfo(rescueinfo.getData().getInsurance_term().get(0).getContent());
                        }
                    }
                }

            }

            @Override
            public void onFiled(String msg) {
                loadMarkedords(true);
            }
        });
        FileCaCheindexUtils.getInstaces().getNetCacheIndex(RESCEINFO);
    }


    private void setInfo(String val) {
        // Shows the terms text with a leading asterisk.
        StrUtil.setText(info, "*" + val);
    }

}
