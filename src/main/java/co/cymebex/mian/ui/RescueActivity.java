/*
 * Runs the rescue-request screen: the user picks a car, service items, contact details, an area
 * and a date with an optional slot, then sends a new request or updates one passed as the "Rescue"
 * intent extra. onCreate binds views and fills the picker arrays; initialize starts two server
 * loads and, for new requests only, a location lookup. The item load builds tappable labels and,
 * in edit mode, prefills the form. Shared fields tie the steps together: clickedItem holds
 * selected item ids, carstyleid the model, mDate and mTime the picker choice, all read back on
 * submit.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddRescueModel;
import co.cymebex.mian.bean.Rescue;
import co.cymebex.mian.bean.RescueItemModel;
import co.cymebex.mian.bean.StoreCityList;
import co.cymebex.mian.bean.UserCar;
import co.cymebex.mian.bean.UsercancerescueserviceModel;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnPermissonsListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.GPSUtils;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.FlowLayout;
import co.cymebex.mian.view.SelectDialog;
import co.cymebex.mian.view.widget.OnWheelChangedListener;
import co.cymebex.mian.view.widget.WheelView;
import co.cymebex.mian.view.widget.adapters.ArrayWheelAdapter;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DateUtil;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;
import com.mireren.widget.LCDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 救援
 */
public class RescueActivity extends ActivitySupport implements View.OnClickListener, View.OnFocusChangeListener,OnWheelChangedListener {
    @InjectView(R.id.car_type_select)
    TextView carTypeSelect;
    @InjectView(R.id.car_type_select_icon)
    ImageView carTypeSelectIcon;
    @InjectView(R.id.car_type_select_et)
    TextView carTypeSelectEt;
    @InjectView(R.id.cartyle)
    RelativeLayout cartyle;
    @InjectView(R.id.rl_escure_date)
    RelativeLayout rlEscureDate;
    @InjectView(R.id.tv_user_name_title)
    TextView tvUserNameTitle;
    @InjectView(R.id.cet_user_name)
    ClearEditText cetUserName;
    @InjectView(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @InjectView(R.id.tv_user_phone_title)
    TextView tvUserPhoneTitle;
    @InjectView(R.id.cet_user_phone)
    ClearEditText cetUserPhone;
    @InjectView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @InjectView(R.id.tv_user_location_title)
    TextView tvUserLocationTitle;
    @InjectView(R.id.iv_user_location_icon)
    ImageView ivUserLocationIcon;
    @InjectView(R.id.rl_user_location)
    RelativeLayout rlUserLocation;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.tv_user_location)
    ClearEditText tvUserLocation;
    @InjectView(R.id.tv_escure_date)
    TextView tvEscureDate;
    @InjectView(R.id.service)
    FlowLayout service;
    /**
     * Bus stream of Message objects; the subscription made from it in onCreate is the one
     * unsubscribed in onDestroy.
     */
    private Observable observable;
    private Subscription subscription;
    /**
     * Starts as the urgent entry. Until the picker is moved, a submit is sent as urgent and starts
     * now, unless edit mode loaded a saved request with both times: then it keeps that date and
     * slot.
     */
    private String mDate = "紧急";
    /**
     * Selected slot text such as "09:00--12:00", or "无" for the urgent entry; null until the
     * picker changes or edit mode loads both saved times, and submit treats null like urgent.
     */
    private String mTime;
    @InjectView(R.id.id_province)
    WheelView dataList;
    /**
     * Date wheel entries copied from secuirtyLeft by initPicData; the current index of dataList
     * selects into this array.
     */
    private String[] mProvinceDatas;
    private List<String> secuirtyLeft = new ArrayList<>();
    @InjectView(R.id.id_city)
    WheelView timeList;
    /**
     * The three slot strings timeList shows for every date entry except the urgent one.
     */
    private String[] mTimeDatas;
    private List<String> secuirtyItem = new ArrayList<>();

    @InjectView(R.id.select_lc_city)
    LinearLayout selectLcCity;
    @InjectView(R.id.close)
    TextView close;

    private List<Integer> itemIdList = new ArrayList<>();
    /**
     * One-entry list ("无") shown by timeList while the urgent date is picked, so that wheel never
     * offers a slot for it.
     */
    private String[] nodata;
    /**
     * Ids of the currently selected service labels; each is the server item id set on the label
     * view, and submit joins them into item_id. The handler adds and removes entries as labels are
     * toggled.
     */
    List<Integer> clickedItem = new ArrayList<>();
    @InjectView(R.id.line)
    View line;

    LCDialog lcDialog;
    /**
     * Car model id sent as model_info_id; set from a bus message or, in edit mode, from the saved
     * request. Submit is refused while it is empty.
     */
    private String carstyleid;
    /**
     * Service phone from the item load; empty until that response arrives, so the phone action
     * toasts instead of offering a call.
     */
    private String telServe;
    @InjectView(R.id.picview)
    LinearLayout picview;
    /**
     * Saved request from the "Rescue" extra; non-null means submit updates that request instead of
     * adding a new one.
     */
    Rescue.DataBean dataBean;
    @InjectView(R.id.tv_user_address_title)
    TextView tvUserAddressTitle;
    @InjectView(R.id.cet_user_address)
    TextView cetUserAddress;
    @InjectView(R.id.address_type_select_icon)
    ImageView addressTypeSelectIcon;
    @InjectView(R.id.rl_user_address)
    RelativeLayout rlUserAddress;
    private static final int REQUECT_CODE_CALL = 1332;
    /**
     * Serviceable areas from getStoreCityList; null until that request succeeds, which the area
     * click checks before opening its dialog.
     */
    StoreCityList storeCityList;
    LCDialog lDialog;
    String province;
    String city;

    /**
     * Sets up the inputs, the service-phone title action and the bus listener, then hands off to
     * initialize for click wiring and loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescure);
        // setContentView must run first because the injector finds every field by id in the
        // inflated layout, and all widget setup below uses those bound fields.
        ButterKnife.inject(this);
        // The three text inputs get caps of 10, 11 and 200 through setMaxLength, with the phone
        // input using the phone input type and the extra icons hidden.
        cetUserName.setMaxLines(1);
        cetUserName.setMaxLength(10);
        cetUserName.setInputType(InputType.TYPE_CLASS_TEXT);
        cetUserName.setHinit("");
        cetUserName.setLookVisibility(View.GONE);
        cetUserName.setInputIconVisibility(View.GONE);

        cetUserPhone.setInputIconVisibility(View.GONE);
        cetUserPhone.setMaxLines(1);
        cetUserPhone.setMaxLength(11);
        cetUserPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        cetUserPhone.setHinit("");
        cetUserPhone.setLookVisibility(View.GONE);

        tvUserLocation.setMaxLines(1);
        tvUserLocation.setMaxLength(200);
        tvUserLocation.setInputType(InputType.TYPE_CLASS_TEXT);
        tvUserLocation.setHinit("");
        tvUserLocation.setLookVisibility(View.GONE);
        tvUserLocation.setInputIconVisibility(View.GONE);
        setCtenterTitle("救援服务");
        setRightSecondTitle("客服");
        // Service-phone action in the title bar. Logged in, it offers a call dialog for telServe
        // or toasts when no number is known; not logged in, it offers the same dialog when a
        // number is known and opens the login screen in either case.
        setRightSecondTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (!TextUtils.isEmpty(telServe)) {
                        RyDialogUtils.getInstaces(context).showDialogCallPhone("救援电话", telServe + "", "拨打", new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                // Dialing goes through the GetPermissons screen, started with type
                                // 1232; its result comes back through the static listener set
                                // next, whose success opens the dialer with a tel: URI for
                                // telServe and whose failure only toasts.
                                context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1232));
                                GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                                    @Override
                                    public void success(int type) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + telServe);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fild(int requestCode) {
                                        ToastUtil.showShort(context, "授权失败");
                                    }
                                });
                            }
                        }, new MyOnCliclListener() {
                            @Override
                            public void onClick(View v) {
                                return;
                            }
                        }, true, 22);
                    } else {
                        ToastUtil.showShort(context, "没有获取到客服电话");
                    }
                } else {
                    if (!TextUtils.isEmpty(telServe)) {
                    RyDialogUtils.getInstaces(context).showDialogCallPhone("救援电话", telServe + "", "拨打", new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, GetPermissons.class).putExtra("type", 1232));
                            GetPermissons.setOnPermissonsListener(new OnPermissonsListener() {
                                @Override
                                public void success(int type) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + telServe);
                                    intent.setData(data);
                                    startActivity(intent);
                                }

                                @Override
                                public void fild(int requestCode) {
                                    ToastUtil.showShort(context, "获取权限失败！");
                                }
                            });
                        }
                    }, new MyOnCliclListener() {
                        @Override
                        public void onClick(View v) {
                            return;
                        }
                    }, true, 22);
                    }
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
            }
        });
        // The picker arrays must be filled before showPopupwindow builds the wheel adapters from
        // them.
        initPicData();
        cetUserName.setOnClickListener(this);
        tvUserLocation.setOnClickListener(this);
        rlUserPhone.setOnClickListener(this);
        cetUserName.setOnFocusChangeListener(this);
        tvUserLocation.setOnFocusChangeListener(this);
        rlUserPhone.setOnFocusChangeListener(this);
        rlUserAddress.setOnClickListener(this);
        initialize();
        // Bus messages are observed on the main thread because both handled cases write to views.
        observable = RxBus.getDefault().register(Message.class);
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                switch (message.what) {
                    // Message 9 carries a saved car entry: its cart_model_id becomes carstyleid
                    // and its series name fills the car label.
                    case 9:
                        UserCar.DataBean.ListBean dataBean = (UserCar.DataBean.ListBean) message.obj;
                        carstyleid = dataBean.getCart_model_id() + "";
                        StrUtil.setText(carTypeSelectEt, dataBean.getCart_serise() + "");
                        break;
                    // CARTYPE carries a Bundle holding the chosen model id and display name under
                    // "carstyleid" and "carstyle".
                    case BusConfig.CARTYPE:
                        Bundle bundle = (Bundle) message.obj;
                        carstyleid = bundle.getString("carstyleid");
                        String carstyle = bundle.getString("carstyle");
                        StrUtil.setText(carTypeSelectEt, carstyle+"");
                        break;
                    default:
                        break;
                }
            }
        });

        // The close text only hides the picker panel; the date label, mDate and mTime keep
        // whatever the wheels last set.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the picker data: date entries start with 紧急, 今天 and 明天, followed by the dates from
     * DateUtil.getSevendate(), plus three fixed three-hour slots. Both lists are cleared first, so
     * a second call rebuilds instead of appending. Index 0 of the date wheel is always the urgent
     * entry, which updateCities and onChanged detect by its text.
     */
    public void initPicData() {
        secuirtyLeft.clear();
        secuirtyItem.clear();
        secuirtyItem.add("09:00--12:00");
        secuirtyItem.add("12:00--15:00");
        secuirtyItem.add("15:00--18:00");
        secuirtyLeft.add("紧急");
        secuirtyLeft.add("今天");
        secuirtyLeft.add("明天");
        List<String> datas = DateUtil.getSevendate();
        secuirtyLeft.addAll(datas);
        // The arrays are sized from the lists and filled element by element; the wheel adapters
        // read these arrays, not the lists.
        mProvinceDatas = new String[secuirtyLeft.size()];
        mTimeDatas = new String[secuirtyItem.size()];
        nodata = new String[1];
        nodata[0] = "无";
        for (int i = 0; i < secuirtyLeft.size(); i++) {
            mProvinceDatas[i] = secuirtyLeft.get(i);
        }
        for (int i = 0; i < secuirtyItem.size(); i++) {
            mTimeDatas[i] = secuirtyItem.get(i);
        }
    }

    /**
     * Shows the inline picker panel, attaches this activity as change listener on both wheels,
     * gives the date wheel its adapter, then calls updateCities so the slot wheel and mDate match
     * the date wheel's current item.
     */
    private void showPopupwindow() {
        closeInput();
        picview.setVisibility(View.VISIBLE);
        //添加change事件
        dataList.addChangingListener(this);
        //添加change事件
        timeList.addChangingListener(this);
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(context, mProvinceDatas);
        arrayWheelAdapter.setTextColor(R.color.black_3);
        dataList.setViewAdapter(arrayWheelAdapter);
        updateCities();
    }

    /**
     * Copies the date wheel's current entry into mDate and swaps the slot wheel's adapter: the
     * one-entry nodata list for the urgent entry, else the three slots. The slot wheel is reset to
     * item 0 each time, so changing the date drops a picked slot; moving from 今天 to 明天 leaves
     * "09:00--12:00" selected.
     */
    private void updateCities() {
        int pCurrent = dataList.getCurrentItem();
        mDate = mProvinceDatas[pCurrent];
        if ("紧急".equals(mDate)) {
            ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<>(this, nodata);
            cityAdapter.setTextColor(R.color.black_3);
            timeList.setViewAdapter(cityAdapter);
            timeList.setCurrentItem(0);
        } else {
            ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<>(this, mTimeDatas);
            cityAdapter.setTextColor(R.color.black_3);
            timeList.setViewAdapter(cityAdapter);
            timeList.setCurrentItem(0);
        }
    }


    /**
     * Runs on every wheel change. A date change first rebuilds the slot wheel through
     * updateCities; then mTime is read at the slot wheel's index from whichever array it shows,
     * and the label is set. Example: 明天 with slot index 1 gives mTime "12:00--15:00" and label
     * "明天12:00--15:00"; 紧急 gives mTime "无" and label "紧急".
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == dataList) {
            updateCities();
        }
        if ("紧急".equals(mDate)) {
            mTime = nodata[timeList.getCurrentItem()];
            tvEscureDate.setText(mDate);
        } else {
            mTime = mTimeDatas[timeList.getCurrentItem()];
            tvEscureDate.setText(mDate + mTime);
        }
    }

    /**
     * Wires the remaining click targets, greys both wheels and starts the server loads. Only when
     * no "Rescue" extra was passed does it ask for location permission and a fix, so in edit mode
     * the saved address is not overwritten by a location result.
     */
    private void initialize() {
        rlEscureDate.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        cartyle.setOnClickListener(this);
        ivUserLocationIcon.setOnClickListener(this);
        dataList.setWheelBackground(R.color.gray);
        timeList.setWheelBackground(R.color.gray);
        netLod();
        if (getIntent().getSerializableExtra("Rescue") == null) {
            GPSUtils.getGPSUtils(this).getLocaltionPermissons();
            GPSUtils.getGPSUtils(this).setOnLocationListener(
                    new OnLocationListener() {

                        @Override
                        public void onMessage(AMapLocation amapLocation) {
                            L.e("定位成功");

                            if (amapLocation != null) {

                                // Error code 0 marks a successful fix in the AMap API; only then
                                // are province, city and the location text set.
                                if (amapLocation.getErrorCode() == 0) {
//定位成功
                                    amapLocation.getLocationType();//获取当前定位结果来源
                                    L.e(amapLocation.getLatitude() + "________________");//获取纬度
                                    L.e(amapLocation.getLongitude() + "_______________");//获取经度
                                    amapLocation.getAccuracy();//获取精度信息
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = new Date(amapLocation.getTime());
                                    df.format(date);//定位时间
                                    L.e(amapLocation.getAddress());//地址
                                    amapLocation.getCountry();//国家信息
                                    province = amapLocation.getProvince();//省信息

                                    city = amapLocation.getCity();//城市信息
                                    amapLocation.getDistrict();//城区信息
                                    amapLocation.getStreet();//街道信息
                                    amapLocation.getStreetNum();//街道门牌号信息
                                    amapLocation.getCityCode();//城市编码
                                    amapLocation.getAdCode();//地区编码
                                    // The location field gets district followed by street with no
                                    // separator; the user can still edit it before submitting.
                                    tvUserLocation.setText(amapLocation.getDistrict() + amapLocation.getStreet());
                                } else {
                                    //显示错误信息
                                    Log.e("AmapError", "location Error, ErrCode:"
                                            + amapLocation.getErrorCode() + ", errInfo:"
                                            + amapLocation.getErrorInfo());
//定位失败
                                    tvUserLocation.setText("");
                                }
                            }
                        }

                        @Override
                        public void onFild() {
                            tvUserLocation.setText("");
                        }
                    });

        }
    }

    /**
     * Loads the service items and service phone, then immediately starts the area-list load; the
     * two requests are not chained, so either may finish first. The edit-mode prefill lives in
     * AddLable and therefore waits for the item response.
     */
    private void netLod() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<RescueItemModel>(context) {
            @Override
            public void onSuccess(RescueItemModel data) {
                super.onSuccess(data);
                telServe = data.getData().getTel();
                AddLable(data.getData().getList());
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().rescueItem(subscriber, map, context);
        getStoreCityList();
    }

    /**
     * Fetches the serviceable provinces and cities for the area dialog; on error storeCityList
     * stays null and the area click keeps asking the user to wait.
     */
    private void getStoreCityList() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<StoreCityList>(context) {
            @Override
            public void onSuccess(StoreCityList data) {
                super.onSuccess(data);
                storeCityList = data;
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().getStoreProviceCityList(subscriber, map, context);
    }

    /**
     * Created on the main thread, so its work runs there. Message 100 marks a label unselected and
     * removes its id from clickedItem; 200 marks it selected and adds its id. In both cases
     * msg.obj is the label's TextView.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    TextView textView = (TextView) msg.obj;
                    textView.setBackgroundResource(R.drawable.topic_label_normal);
                    textView.setTextColor(Color.parseColor("#3B9FF7"));
                    // Walks backwards so remove(i) cannot shift entries that are still to be
                    // checked, and every copy of the id is removed.
                    for (int i = clickedItem.size() - 1; i >= 0; i--) {
                        if (clickedItem.get(i) == textView.getId()) {
                            clickedItem.remove(i);
                        }
                    }
                    break;
                case 200:
                    TextView textView1 = (TextView) msg.obj;
                    textView1.setBackgroundResource(R.drawable.login_btn_regist_selector);
                    textView1.setTextColor(Color.parseColor("#FFFFFF"));
                    clickedItem.add(textView1.getId());
                    break;
            }
        }
    };

    /**
     * Rebuilds the service labels from the server list, one inflated TextView per item, each
     * acting as a toggle. When a "Rescue" extra exists it then switches to edit mode: a cancel
     * action, preselected labels and the saved form values. All of this sits inside the null
     * check, so a null list leaves the panel empty and skips the prefill.
     */
    private void AddLable(List<RescueItemModel.DataBean.ListBean> labels) {
        service.removeAllViews();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_carwash_lable_item_big, service, false);
                textView.setText(labels.get(i).getTitle());
                // The view id is the server item_id, which is why clickedItem can hold view ids
                // and send them as item ids.
                textView.setId(labels.get(i).getItem_id());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final TextView view = (TextView) v;
                        // The toggle is decided on the main thread by reading clickedItem, and the
                        // change is applied by the handler right away, so each tap sees the state
                        // left by the one before.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A label counts as selected when its id is anywhere in
                                // clickedItem; that result picks 100 to deselect or 200 to select.
                                boolean isClick = false;
                                for (int k = 0; k < clickedItem.size(); k++) {
                                    if (clickedItem.get(k) == view.getId()) {
                                        isClick = true;
                                    }
                                }
                                Message mMessage = new Message();
                                mMessage.obj = view;
                                if (isClick) {
                                    mMessage.what = 100;
                                } else {
                                    mMessage.what = 200;
                                }
                                handler.handleMessage(mMessage);
                            }
                        });
                    }
                });

                service.addView(textView);

            }
            if (getIntent().getSerializableExtra("Rescue") != null) {
                dataBean = (Rescue.DataBean) getIntent().getSerializableExtra("Rescue");
                // The title action becomes a cancel that asks for confirmation before sending
                // usercancerescueservice with the saved request id.
                setRightTitle("取消");
                setRightTitleListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (lcDialog == null) {
                            final View outerView = LayoutInflater.from(context).inflate(R.layout.layout_logout, null);
                            lDialog = new LCDialog(context, R.style.PgDialog, outerView);
                            TextView textView = (TextView) outerView.findViewById(R.id.title);
                            TextView affirm = (TextView) outerView.findViewById(R.id.affirm);
                            TextView cancel = (TextView) outerView.findViewById(R.id.cancel);
                            affirm.setText("再考虑一下");
                            cancel.setText("我已决定");
                            // The affirm button only closes the dialog; the cancel button closes
                            // it and then sends the cancellation.
                            affirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lDialog.isShowing()) {
                                        lDialog.dismiss();
                                    }
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lDialog.isShowing()) {
                                        lDialog.dismiss();
                                    }
                                    usercancerescueservice(dataBean.getRescue_id());
                                }
                            });
                            textView.setText("取消后可重新申请救援，是否取消？");
                        }
                        if (!lDialog.isShowing()) {
                            lDialog.show();
                        }
                    }
                });
                // Preselects each label whose text equals a saved item's title, matching by title
                // rather than id, and records its id in clickedItem so an unchanged submit sends
                // the same items again.
                for (int i = 0; i < service.getChildCount(); i++) {
                    TextView textView = (TextView) service.getChildAt(i);
                    for (int j = 0; j < dataBean.getRescue().size(); j++) {
                        L.e(textView.getText() + "_______" + dataBean.getRescue().get(j).getTitle());
                        if (textView.getText().equals(dataBean.getRescue().get(j).getTitle())) {
                            textView.setBackgroundResource(R.drawable.login_btn_regist_selector);
                            textView.setTextColor(Color.parseColor("#FFFFFF"));
                            clickedItem.add(textView.getId());
                        }
                    }
                }
                // The form takes the saved model id, car name, contact name and phone, so a submit
                // without changes still passes validation on those fields.
                carstyleid = dataBean.getMid() + "";
                StrUtil.setText(carTypeSelectEt, dataBean.getCar_name());
                StrUtil.setText(cetUserName.getEditText(), dataBean.getContact_name());
                StrUtil.setText(cetUserPhone.getEditText(), dataBean.getPhone());
                // Submit stores the address as area + "_" + location, so the text is split at the
                // first underscore: "AreaX_Road 1" gives area "AreaX" and location "Road 1".
                // Without an underscore, or if splitting throws, the whole text goes to the
                // location field.
                if (dataBean.getAddress().indexOf("_") > -1) {
                    try {
                        StrUtil.setText(tvUserLocation.getEditText(), dataBean.getAddress().substring(dataBean.getAddress().indexOf("_") + 1, dataBean.getAddress().length()));
                        StrUtil.setText(cetUserAddress, dataBean.getAddress().substring(0, dataBean.getAddress().indexOf("_")));
                    } catch (Exception e) {
                        StrUtil.setText(tvUserLocation.getEditText(), dataBean.getAddress());
                    }
                } else {
                    StrUtil.setText(tvUserLocation.getEditText(), dataBean.getAddress());
                }
                // The label shows whichever times exist: both as "MM-dd HH:mm-HH:mm", one as
                // "MM-dd HH:mm", none as blank, which blocks submit until the picker is used. Only
                // with both times are mDate and mTime rebuilt, mTime in the same "HH:mm--HH:mm"
                // form as the slots.
                if (TextUtils.isEmpty(dataBean.getRescue_begin_time()) && TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                    StrUtil.setText(tvEscureDate, "");
                } else if (TextUtils.isEmpty(dataBean.getRescue_end_time())) {
                    StrUtil.setText(tvEscureDate, DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm") + "");
                } else if (TextUtils.isEmpty(dataBean.getRescue_begin_time())) {
                    StrUtil.setText(tvEscureDate, DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "MM-dd HH:mm") + "");
                } else {
                    StrUtil.setText(tvEscureDate, DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "MM-dd HH:mm") + "-" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm"));
                    mDate = DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), DateUtil.FORMAT_DATE);
                    mTime = DateUtil.getStringByFormat(dataBean.getRescue_begin_time(), "HH:mm") + "--" + DateUtil.getStringByFormat(dataBean.getRescue_end_time(), "HH:mm");
                }
                StrUtil.setText(btnCommit, "修改");
            }
        }
    }

    /**
     * Sends the cancellation with the id under "rescueserviceid"; on success it toasts and closes
     * the screen, and on error only the subscriber's base handling runs.
     */
    private void usercancerescueservice(String rescue_id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("rescueserviceid", (rescue_id) + "");
        ProgressSubscriber subscriber = new ProgressSubscriber<UsercancerescueserviceModel>(context) {
            @Override
            public void onSuccess(UsercancerescueserviceModel data) {
                super.onSuccess(data);
                ToastUtil.showShort(context, "取消救援成功");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userCanceRescueService(subscriber, map, context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        observable = RxBus.getDefault().register(Message.class);
    }

    /**
     * Shared click handler for the views wired in onCreate and initialize, dispatched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cartyle:
                // Choosing a car needs a login; the dialog offers either the user's saved cars
                // through showUserCarInfo or the model picker screen.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // 显示弹窗
                    final SelectDialog selectDialog = new SelectDialog(context, new SelectDialog.IDialogSelectListener() {
                        @Override
                        public void onClickSelectEnterOne(View view) {
                            showUserCarInfo();
                        }

                        @Override
                        public void onClickSelectEnterTwo(View view) {
                            Intent intent = new Intent(RescueActivity.this, CarNameTypeActivity.class);
                            startActivity(intent);
                        }
                    });
                    selectDialog.setTitle("请选择");
                    selectDialog.setSelectOne("已有车辆");
                    selectDialog.setSelectTwo("选择车型");
                    selectDialog.setmIvSelectIconOne(R.mipmap.dialog_exist_car_icon);
                    selectDialog.setmIvSelectIconTwo(R.mipmap.dialog_select_car_icon);
                    selectDialog.show();
                } else {

                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
                break;
            case R.id.rl_escure_date:
                showPopupwindow();
                break;
            case R.id.cet_user_name:
                picview.setVisibility(View.GONE);
                break;
            case R.id.cet_user_phone:
                picview.setVisibility(View.GONE);
                break;
            case R.id.rl_user_address:
                // The area dialog needs the list from getStoreCityList: a null response means
                // still loading, a null data or list means no area is served; otherwise the picked
                // string fills the area label.
                if (storeCityList == null) {
                    ToastUtil.showShort(context, "请等待数据初始化");
                } else if (storeCityList.getData() == null) {
                    ToastUtil.showShort(context, "无可服务地区");
                } else if (storeCityList.getData().getList() == null) {
                    ToastUtil.showShort(context, "无可服务地区");
                } else {
                    RyDialogUtils.getInstaces(context).showDialogListView(context, storeCityList.getData().getList(), new RyDialogUtils.OnSelectListener() {
                        @Override
                        public void onSelect(String selectString) {
                            StrUtil.setText(cetUserAddress, selectString);
                        }
                    });
                }
                break;
            case R.id.iv_user_location_icon:
                for (int i = 0; i < itemIdList.size(); i++) {
                    ToastUtil.showShort(context, itemIdList.get(i));
                }
                break;
            case R.id.tv_user_location:
                picview.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                // Submit needs a login, else the login screen opens. Checks run in order and the
                // first failure toasts and stops: name, phone present, phone format, model id,
                // location, time label, at least one item, then area.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    final Map<String, String> map = new HashMap<>();
                    String contactsName = cetUserName.getText().toString().trim();
                    String contactsPhone = cetUserPhone.getText().toString().trim();
                    String contactsLocation = tvUserLocation.getText().toString().trim();
                    String serverTime = tvEscureDate.getText().toString().trim();
                    if (TextUtils.isEmpty(contactsName)) {
                        ToastUtil.showShort(context, "请填写联系人");
                    } else if (TextUtils.isEmpty(contactsPhone)) {
                        ToastUtil.showShort(context, "请填写联系人手机号");
                    } else if (!FormatCheckUtils.isPhoneLegal(contactsPhone)) {
                        ToastUtil.showShort(context, "手机号码格式有误");
                    } else if (TextUtils.isEmpty(carstyleid)) {
                        ToastUtil.showShort(context, "车型不能为空");
                    } else if (TextUtils.isEmpty(contactsLocation)) {
                        ToastUtil.showShort(context, "联系人地址不能为空");
                    } else if (TextUtils.isEmpty(serverTime)) {
                        ToastUtil.showShort(context, "救援时间不能为空");
                    } else if (clickedItem.size() <= 0) {
                        ToastUtil.showShort(context, "请选择服务救援服务项");
                    } else {
                        // Joins ids with a trailing comma that the cut below removes: ids 3 and 7
                        // give "3,7," and then "3,7". clickedItem is non-empty at this point, so
                        // the cut never sees an empty string.
                        String str = "";
                        for (int i = 0; i < clickedItem.size(); i++) {
                            str = str + clickedItem.get(i) + ",";
                        }
                        //所在地区
                        if (TextUtils.isEmpty(cetUserAddress.getText().toString())) {
                            ToastUtil.showShort(context, "请选择所在地区");
                            return;
                        }

                        map.put("is_pull", "2");
                        map.put("model_info_id", carstyleid + "");
                        map.put("item_id", str.substring(0, str.length() - 1) + "");
                        // No slot (urgent pick, or mTime never set) sends a begin time of the date
                        // for mDate plus the current HH:mm and an empty end; a slot sends begin
                        // and end built from its two halves, both on the date for mDate, with two
                        // spaces between date and time.
                        if ("无".equals(mTime) || TextUtils.isEmpty(mTime)) {
                            map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getDateToString(System.currentTimeMillis(), "HH:mm"));
                            map.put("rescue_end_time", "");
                        } else {
                            map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeBegin(mTime));
                            map.put("rescue_end_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeEnd(mTime));
                        }
                        map.put("contact_name", contactsName + "");
                        map.put("phone", contactsPhone + "");
                        // Area and location are joined with "_", the form the edit-mode prefill
                        // splits back apart.
                        map.put("address", cetUserAddress.getText().toString() + "_" + contactsLocation);
                        // No saved request means a new one through addRescue; otherwise the map
                        // also carries rescue_id and goes to updateRescue.
                        if (dataBean == null) {
                            ProgressSubscriber subscriber = new ProgressSubscriber<AddRescueModel>(context) {
                                @Override
                                public void onSuccess(AddRescueModel data) {
                                    super.onSuccess(data);
                                    RyDialogUtils.getInstaces(context).showDialogSleepAuto("提交成功，1个小时内，赞途客服有可能会与您联系，请保持手机通畅", RescueActivity.this);
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                            HttpMethods.getInstance().addRescue(subscriber, map, context);
                        } else {
                            map.put("rescue_id", dataBean.getRescue_id() + "");
                            ProgressSubscriber subscriber = new ProgressSubscriber<AddRescueModel>(context) {
                                @Override
                                public void onSuccess(AddRescueModel data) {
                                    super.onSuccess(data);
                                    RyDialogUtils.getInstaces(context).showDialogSleepAuto("修改成功，1个小时内，赞途客服有可能会与您联系，请保持手机通畅", RescueActivity.this);
                                    // After a successful update a REFRESH message with an empty
                                    // payload is posted on the bus for any subscriber that reloads
                                    // on it.
                                    Message msg = new Message();
                                    msg.what = BusConfig.REFRESH;
                                    msg.obj = "";
                                    RxBus.getDefault().post(msg);
                                }

                                @Override
                                public void onError(BaseModel baseModel) {
                                    super.onError(baseModel);
                                }
                            };
                            HttpMethods.getInstance().updateRescue(subscriber, map, context);
                        }
                    }
                } else {

                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }
                break;
        }
    }

    /**
     * Loads the user's cars and, when the response has a list, shows the car dialog with it; a
     * null response, data or list shows a load-failure toast instead.
     */
    private void showUserCarInfo() {
        HashMap<String, String> map = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<UserCar>(context) {
            @Override
            public void onSuccess(UserCar data) {
                super.onSuccess(data);
                if (data == null || data.getData() == null || data.getData().getList() == null) {
                    ToastUtil.showShort(context, "数据初始化失败，请刷新");
                } else {
                    RyDialogUtils.getInstaces(context).showDialogCarTwo(data, "确认", 0);
                }
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userCarInfo(subscriber, map, context);
    }

    /**
     * Stops bus delivery so no message reaches views of the destroyed screen, and releases the
     * location helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        GPSUtils.getGPSUtils(this).onDestroy();
    }

    /**
     * Any focus change on the name, location or phone views hides the picker, whether focus was
     * gained or lost.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        picview.setVisibility(View.GONE);
    }

    /**
     * Same validation, map building and add-or-update choice as the commit branch of onClick, but
     * without the login check, and a successful update shows a short toast instead of the dialog
     * before posting REFRESH.
     */
    private void commit() {
        final Map<String, String> map = new HashMap<>();
        String contactsName = cetUserName.getText().toString().trim();
        String contactsPhone = cetUserPhone.getText().toString().trim();
        String contactsLocation = tvUserLocation.getText().toString().trim();
        String serverTime = tvEscureDate.getText().toString().trim();
        if (TextUtils.isEmpty(contactsName)) {
            ToastUtil.showShort(context, "请填写联系人");
        } else if (TextUtils.isEmpty(contactsPhone)) {
            ToastUtil.showShort(context, "请填写联系人手机号");
        } else if (!FormatCheckUtils.isPhoneLegal(contactsPhone)) {
            ToastUtil.showShort(context, "手机号码格式有误");
        } else if (TextUtils.isEmpty(carstyleid)) {
            ToastUtil.showShort(context, "车型不能为空");
        } else if (TextUtils.isEmpty(contactsLocation)) {
            ToastUtil.showShort(context, "联系人地址不能为空");
        } else if (TextUtils.isEmpty(serverTime)) {
            ToastUtil.showShort(context, "救援时间不能为空");
        } else if (clickedItem.size() <= 0) {
            ToastUtil.showShort(context, "请选择服务救援服务项");
        } else {
            String str = "";
            for (int i = 0; i < clickedItem.size(); i++) {
                str = str + clickedItem.get(i) + ",";
            }
            //所在地区
            if (TextUtils.isEmpty(cetUserAddress.getText().toString())) {
                ToastUtil.showShort(context, "请选择所在地区");
                return;
            }

            map.put("is_pull", "2");
            map.put("model_info_id", carstyleid + "");
            map.put("item_id", str.substring(0, str.length() - 1) + "");
            if ("无".equals(mTime) || TextUtils.isEmpty(mTime)) {
                map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getDateToString(System.currentTimeMillis(), "HH:mm"));
                map.put("rescue_end_time", "");
            } else {
                map.put("rescue_begin_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeBegin(mTime));
                map.put("rescue_end_time", DateUtil.getMyDate(mDate) + "  " + DateUtil.getMyTimeEnd(mTime));
            }
            map.put("contact_name", contactsName + "");
            map.put("phone", contactsPhone + "");
            map.put("address", cetUserAddress.getText().toString() + "_" + contactsLocation);
            if (dataBean == null) {
                ProgressSubscriber subscriber = new ProgressSubscriber<AddRescueModel>(context) {
                    @Override
                    public void onSuccess(AddRescueModel data) {
                        super.onSuccess(data);
                        RyDialogUtils.getInstaces(context).showDialogSleepAuto("提交成功，1个小时内，赞途客服有可能会与您联系，请保持手机通畅", RescueActivity.this);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                    }
                };
                HttpMethods.getInstance().addRescue(subscriber, map, context);
            } else {
                map.put("rescue_id", dataBean.getRescue_id() + "");
                ProgressSubscriber subscriber = new ProgressSubscriber<AddRescueModel>(context) {
                    @Override
                    public void onSuccess(AddRescueModel data) {
                        super.onSuccess(data);
                        ToastUtil.showShort(context, "修改成功");
                        Message msg = new Message();
                        msg.what = BusConfig.REFRESH;
                        msg.obj = "";
                        RxBus.getDefault().post(msg);
                    }

                    @Override
                    public void onError(BaseModel baseModel) {
                        super.onError(baseModel);
                    }
                };
                HttpMethods.getInstance().updateRescue(subscriber, map, context);
            }
        }
    }
}
