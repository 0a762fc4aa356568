/*
 * Fills a booking form in onCreate from one of two sources, either the booking to reschedule or
 * the store and car passed in as extras, and then asks the server for that store's options. Taps
 * open pickers that read those options and record the chosen project, day and slot, and adviser in
 * fields. commit checks those fields and the typed contact details, then sends a reschedule,
 * returns a Bundle or sends a new booking. Server replies come back through onSucceedV2 and
 * onFailedV2, told apart by the request code passed to request.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.bean.GetAppMaintenanceBookingInfoModel;
import co.cymebex.mian.ui.maintain.bean.GetMaintenanceBookingBySidModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MOnItemClickListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.ClearEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约保养 at one store. Three callers:
 * <ul>
 * <li>a store picked for a car ("isReservationTimeEnter" false): the booking is sent here;</li>
 * <li>the checkout ("isReservationTimeEnter" true): the booking goes back as the Bundle
 * "reservation_date" with result {@link MaintainTallyOrderActivity#UPKEEP_RESERVATION}, and the
 * checkout sends it with the paid order;</li>
 * <li>a booking's detail ("order_info"): only the time can change; result
 * {@link UpKeepReservationDesActivity#UPKEEP_RESERVATION_DES_FINISH}.</li>
 * </ul>
 * The store's projects, free time slots and advisers come from GET_MAINTENANCE_BOOKING_BY_SID.
 */
public class UpkeepReservationActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Request codes: each request passes one of these and both reply handlers switch on it, so the
     * three values only need to differ from each other.
     */
    private static final int BOOKING_OPTIONS = 6142;
    private static final int BOOKING_ADD = 6143;
    private static final int BOOKING_UPDATE = 6145;

    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.tv_select_car_name)
    TextView tvSelectCarName;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.car_number_select)
    TextView carNumberSelect;
    @BindView(R.id.cet_car_number)
    ClearEditText cetCarNumber;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.cet_mileage)
    ClearEditText cetMileage;
    @BindView(R.id.tv_other_demand)
    TextView tvOtherDemand;
    @BindView(R.id.cet_other_demand)
    ClearEditText cetOtherDemand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cet_name)
    ClearEditText cetName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_upkeep_project_type_name)
    TextView tvUpkeepProjectTypeName;
    @BindView(R.id.iv_upkeep_project_type_arrow)
    ImageView ivUpkeepProjectTypeArrow;
    @BindView(R.id.ll_upkeep_project_type)
    LinearLayout llUpkeepProjectType;
    @BindView(R.id.tv_maintenance_project_content)
    TextView tvMaintenanceProjectContent;
    @BindView(R.id.tv_maintenance_project_name)
    TextView tvMaintenanceProjectName;
    @BindView(R.id.ll_maintenance_project_name_parent)
    LinearLayout llMaintenanceProjectNameParent;
    @BindView(R.id.tv_reservation_date_content)
    TextView tvReservationDateContent;
    @BindView(R.id.rl_reservation_date)
    RelativeLayout rlReservationDate;
    @BindView(R.id.tv_service_adviser_content)
    TextView tvServiceAdviserContent;
    @BindView(R.id.rl_service_adviser)
    RelativeLayout rlServiceAdviser;
    @BindView(R.id.tv_shangwu_xiawu)
    TextView tvShangwuXiawu;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_select_project)
    LinearLayout llSelectProject;
    @BindView(R.id.iv_maintenance_project_name_arrow)
    ImageView ivMaintenanceProjectNameArrow;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.ll_project)
    LinearLayout llProject;

    /**
     * Read once in onCreate; only commit uses it, to choose between returning the Bundle and
     * sending the booking from here.
     */
    private boolean isReservationTimeEnter;
    /**
     * The booking being rescheduled, or null for a new booking.
     */
    private GetAppMaintenanceBookingInfoModel.DataBean.InfoBean orderInfo;
    /**
     * storeId and carstyleid come from the booking or from extras and feed the options request;
     * storePhone stands in as the service phone when no adviser is picked.
     */
    private String storeId;
    private String storePhone;
    private String carstyleid;
    /**
     * Null until the options reply arrives; each picker checks it first and shows a toast instead
     * of opening while it is null or its list is empty.
     */
    private GetMaintenanceBookingBySidModel.DataBean options;
    /**
     * Current choices, each null until picked. date and time are set only together, in the date
     * picker, so whenever time is non-null date is too, which commit relies on.
     */
    private GetMaintenanceBookingBySidModel.DataBean.MaintenanceBean project;
    private GetMaintenanceBookingBySidModel.DataBean.DateBean date;
    private GetMaintenanceBookingBySidModel.DataBean.DateBean.TimeBean time;
    private GetMaintenanceBookingBySidModel.DataBean.ServiceBean adviser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_reservation);
        ButterKnife.bind(this);
        // Missing extras give false and null, so an intent carrying neither opens a new booking
        // that is sent from this screen.
        isReservationTimeEnter = getIntent().getBooleanExtra("isReservationTimeEnter", false);
        orderInfo = (GetAppMaintenanceBookingInfoModel.DataBean.InfoBean) getIntent().getSerializableExtra("order_info");
        // Mileage takes digits only, and the phone field uses a phone keypad capped at 11
        // characters.
        cetMileage.setInputType(InputType.TYPE_CLASS_NUMBER);
        cetPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        cetPhone.setMaxLength(11);
        if (orderInfo != null) {
            setCtenterTitle("修改预约");
            storeId = orderInfo.getStore_id();
            storePhone = orderInfo.getStore_phone();
            carstyleid = orderInfo.getMid();
            // Only the time can change: the rest is shown as booked.
            StrUtil.setText(tvSelectCarName, orderInfo.getVehicle());
            // The stored plate is split after its first character: a plate ABC123 shows A in the
            // prefix view and BC123 in the text box, while a null or empty plate leaves both
            // empty.
            String license = orderInfo.getLicense() == null ? "" : orderInfo.getLicense();
            StrUtil.setText(carNumberSelect, license.length() > 0 ? license.substring(0, 1) : "");
            cetCarNumber.setText(license.length() > 0 ? license.substring(1) : "");
            cetMileage.setText(orderInfo.getMileage());
            cetOtherDemand.setText(orderInfo.getOther());
            cetName.setText(orderInfo.getUsername());
            cetPhone.setText(orderInfo.getPhone());
            StrUtil.setText(tvServiceAdviserContent, orderInfo.getService_name());
            // The project chooser is swapped for a read-only project name, and this branch sets no
            // listener on the project, adviser or prefix views, so only the date row and the
            // commit button respond.
            llSelectProject.setVisibility(View.GONE);
            llProject.setVisibility(View.VISIBLE);
            StrUtil.setText(tvProjectName, orderInfo.getMaintenance_project());
            // Editing is switched off so the typed fields keep showing the booked values; commit
            // does not read them in this mode.
            setEnabled(false);
        } else {
            setCtenterTitle(getIntent().getStringExtra("store_name"));
            storeId = getIntent().getStringExtra("store_id");
            storePhone = getIntent().getStringExtra("store_phone");
            carstyleid = getIntent().getStringExtra("carstyleid");
            StrUtil.setText(tvSelectCarName, getIntent().getStringExtra("carstyle"));
            String plate = getIntent().getStringExtra("plate");
            // With no prefix passed in, the prefix view falls back to the default literal given
            // here.
            StrUtil.setText(carNumberSelect, TextUtils.isEmpty(plate) ? "京" : plate);
            cetCarNumber.setText(getIntent().getStringExtra("plate_number"));
            llUpkeepProjectType.setOnClickListener(this);
            rlServiceAdviser.setOnClickListener(this);
            carNumberSelect.setOnClickListener(this);
        }
        rlReservationDate.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Nulls become empty strings so the parameter map never holds a null; the reply is stored
        // in options by onSucceedV2.
        Map<String, String> map = new HashMap<>();
        map.put("sid", storeId == null ? "" : storeId);
        map.put("mid", carstyleid == null ? "" : carstyleid);
        request(BOOKING_OPTIONS, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_MAINTENANCE_BOOKING_BY_SID, getContext()), true, true, GetMaintenanceBookingBySidModel.class);
    }

    /**
     * Acts on the EditText inside each ClearEditText; the only call, in reschedule mode, passes
     * false.
     */
    private void setEnabled(boolean enabled) {
        cetCarNumber.getEditText().setEnabled(enabled);
        cetMileage.getEditText().setEnabled(enabled);
        cetOtherDemand.getEditText().setEnabled(enabled);
        cetName.getEditText().setEnabled(enabled);
        cetPhone.getEditText().setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        closeInput();
        switch (v.getId()) {
            case R.id.car_number_select:
                // The picker shows this same list, so the tapped position indexes straight back
                // into it.
                final List<String> provinces = Arrays.asList(getResources().getStringArray(R.array.plate_provinces));
                RyDialogUtils.getInstaces(context).showAddress(v, provinces, new MOnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        StrUtil.setText(carNumberSelect, provinces.get(position));
                    }
                });
                break;
            case R.id.ll_upkeep_project_type:
                if (options == null || options.getMaintenance() == null || options.getMaintenance().isEmpty()) {
                    showToastFiled("本店铺暂无可预约的保养项目");
                    return;
                }
                // Names are added in the same order as getMaintenance(), so the picker's first
                // index options1 maps to the matching bean; for example index 2 selects the third
                // project.
                List<String> names = new ArrayList<>();
                for (GetMaintenanceBookingBySidModel.DataBean.MaintenanceBean bean : options.getMaintenance()) {
                    names.add(bean.getName());
                }
                OptionsPickerView<String> projectPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        selectProject(options.getMaintenance().get(options1));
                    }
                }).build();
                projectPicker.setPicker(names);
                projectPicker.show();
                break;
            case R.id.rl_reservation_date:
                if (options == null || options.getDate() == null || options.getDate().isEmpty()) {
                    showToastFiled("本店铺暂无可预约的时间");
                    return;
                }
                // Two-level picker data: days holds one label per day and slots one label list per
                // day at the same index, so options1 picks the day and options2 the slot within
                // it.
                List<String> days = new ArrayList<>();
                List<List<String>> slots = new ArrayList<>();
                for (GetMaintenanceBookingBySidModel.DataBean.DateBean day : options.getDate()) {
                    days.add(day.getDate());
                    List<String> times = new ArrayList<>();
                    // A day with a null slot list still gets an empty list, which keeps slots
                    // aligned with days by index.
                    if (day.getList() != null) {
                        for (GetMaintenanceBookingBySidModel.DataBean.DateBean.TimeBean slot : day.getList()) {
                            // Each label is the period, a space, then the time, so period P and
                            // time T show as P T.
                            times.add(slot.getPeriod() + " " + slot.getTime());
                        }
                    }
                    slots.add(times);
                }
                OptionsPickerView<String> datePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        GetMaintenanceBookingBySidModel.DataBean.DateBean day = options.getDate().get(options1);
                        // A day with no slots leaves options2 outside its list; with two slots, an
                        // options2 of 2 fails the size check, the toast shows, and the earlier
                        // date and time stay as they were.
                        if (day.getList() == null || options2 < 0 || options2 >= day.getList().size()) {
                            showToastFiled("该日期已约满，请选择其他日期");
                            return;
                        }
                        date = day;
                        time = day.getList().get(options2);
                        StrUtil.setText(tvReservationDateContent, date.getDate());
                        StrUtil.setText(tvShangwuXiawu, time.getPeriod());
                        StrUtil.setText(tvTime, time.getTime());
                    }
                }).build();
                datePicker.setPicker(days, slots);
                datePicker.show();
                break;
            case R.id.rl_service_adviser:
                if (options == null || options.getService() == null || options.getService().isEmpty()) {
                    showToastFiled("本店铺暂无服务顾问");
                    return;
                }
                // Same index scheme as the project picker: advisers follows the order of
                // getService(), so options1 maps back to its bean.
                List<String> advisers = new ArrayList<>();
                for (GetMaintenanceBookingBySidModel.DataBean.ServiceBean bean : options.getService()) {
                    advisers.add(bean.getName());
                }
                OptionsPickerView<String> adviserPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        adviser = options.getService().get(options1);
                        StrUtil.setText(tvServiceAdviserContent, adviser.getName());
                    }
                }).build();
                adviserPicker.setPicker(advisers);
                adviserPicker.show();
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the bean for commit and fills both project labels and the content text; the gift row
     * is hidden when the gift is null or empty and otherwise shown as a fixed prefix followed by
     * the gift text.
     */
    private void selectProject(GetMaintenanceBookingBySidModel.DataBean.MaintenanceBean bean) {
        project = bean;
        StrUtil.setText(tvUpkeepProjectTypeName, bean.getName());
        llMaintenanceProjectNameParent.setVisibility(View.VISIBLE);
        StrUtil.setText(tvMaintenanceProjectName, bean.getName());
        StrUtil.setText(tvMaintenanceProjectContent, bean.getContent());
        if (TextUtils.isEmpty(bean.getGift())) {
            linearlayout.setVisibility(View.GONE);
        } else {
            linearlayout.setVisibility(View.VISIBLE);
            StrUtil.setText(tvGift, "赠：" + bean.getGift());
        }
    }

    /**
     * Checks the form in order, stopping at the first fault with a toast, then books, returns the
     * booking to the checkout, or reschedules.
     */
    private void commit() {
        // A reschedule keeps its booked project, so only a new booking must have one picked, while
        // every path needs a time.
        if (orderInfo == null && project == null) {
            showToastFiled("请选择保养项目");
            return;
        }
        if (time == null) {
            showToastFiled("请选择预约时间");
            return;
        }
        // The sent time leaves out the period: day D with a slot of period P and time T gives D T,
        // while show_date below gives D P T for display.
        String appointmentTime = date.getDate() + " " + time.getTime();
        // Reschedule path: only the booking id, the new time and the slot id are sent, and none of
        // the typed fields are read or checked.
        if (orderInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("id", orderInfo.getId());
            map.put("appointment_time", appointmentTime);
            map.put("time_id", time.getId());
            request(BOOKING_UPDATE, HttpIntent.getInstance().netPostParams(map, UrlConfig.UPDATE_MAINTENANCE_BOOKING_ORDER, getContext()), true, true, BaseModel.class);
            return;
        }
        // The plate is trimmed and upper-cased before the empty check, so spaces alone count as
        // empty; the prefix is joined back on below, so prefix A and typed text bc1 give ABC1.
        String plate = cetCarNumber.getText().trim().toUpperCase();
        if (TextUtils.isEmpty(plate)) {
            showToastFiled("请输入车牌号");
            return;
        }
        String name = cetName.getText().trim();
        if (TextUtils.isEmpty(name)) {
            showToastFiled("请输入联系人姓名");
            return;
        }
        String phone = cetPhone.getText().trim();
        // The phone format is decided by FormatCheckUtils, while mileage and the other-demand text
        // are optional and may be sent empty.
        if (!FormatCheckUtils.isPhoneLegal(phone)) {
            showToastFiled("请输入正确的手机号");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("maintenance_project", project.getName());
        bundle.putString("maintenance_id", project.getId());
        bundle.putString("mid", carstyleid);
        bundle.putString("license_plate", carNumberSelect.getText().toString() + plate);
        bundle.putString("mileage", cetMileage.getText().trim());
        bundle.putString("appointment_time", appointmentTime);
        bundle.putString("time_id", time.getId());
        bundle.putString("other", cetOtherDemand.getText().trim());
        bundle.putString("username", name);
        bundle.putString("phone", phone);
        bundle.putString("store_id", storeId);
        // goods_id becomes an empty string when the project has none; with no adviser picked, the
        // store phone is sent as the service phone and the adviser name is left empty.
        bundle.putString("goods_id", project.getGoods_id() == null ? "" : project.getGoods_id());
        bundle.putString("service_phone", adviser == null ? storePhone : adviser.getPhone());
        bundle.putString("service_names", adviser == null ? "" : adviser.getName());
        bundle.putString("show_date", date.getDate() + " " + time.getPeriod() + " " + time.getTime());
        // Checkout path: the whole Bundle, show_date included, goes back under reservation_date,
        // and nothing is sent from this screen.
        if (isReservationTimeEnter) {
            setResult(MaintainTallyOrderActivity.UPKEEP_RESERVATION, new Intent().putExtra("reservation_date", bundle));
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Every Bundle entry except show_date, which exists only for display, is copied into the
        // request, and type 1 is added; any key added to the Bundle therefore also reaches this
        // request.
        for (String key : bundle.keySet()) {
            if (!"show_date".equals(key)) {
                map.put(key, bundle.getString(key));
            }
        }
        map.put("type", "1");
        request(BOOKING_ADD, HttpIntent.getInstance().netPostParams(map, UrlConfig.ADD_MAINTENANCE_BOOKING_ORDER, getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        switch (what) {
            case BOOKING_OPTIONS:
                // Only stored here; nothing is drawn from it until a picker is opened.
                options = ((GetMaintenanceBookingBySidModel) model).getData();
                break;
            case BOOKING_ADD:
            case BOOKING_UPDATE:
                // A reschedule is announced by the detail screen when this result reaches it.
                if (what == BOOKING_UPDATE) {
                    // The result has to be set before this screen closes, or the detail screen
                    // never receives it.
                    setResult(UpKeepReservationDesActivity.UPKEEP_RESERVATION_DES_FINISH);
                } else {
                    // A new booking is announced on RxBus with REFRESH_RESERVATION_ORDER for any
                    // subscriber, instead of through a result code.
                    Message message = new Message();
                    message.what = BusConfig.REFRESH_RESERVATION_ORDER;
                    RxBus.getDefault().post(message);
                }
                showToastSuccessFinish(what == BOOKING_ADD ? "预约成功" : "修改预约成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        // Only these three request codes are handled: for them the reply is cast to BaseModel to
        // show its error message, and other codes are left to the superclass.
        if (what == BOOKING_OPTIONS || what == BOOKING_ADD || what == BOOKING_UPDATE) {
            showToastFiled(((BaseModel) model).getErrorMessage());
        }
    }
}
