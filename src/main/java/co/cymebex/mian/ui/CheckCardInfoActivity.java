/*
 * Lets the user enter or edit a car's plate, frame number, engine number and query city, then adds
 * or updates that car on the server through HttpMethods. When the intent carries a
 * "defaultCarInfo" record, the screen runs in edit mode: onCreate prefills the fields, a
 * right-title delete action appears, and getSaveCarInfo sends an update with the record id instead
 * of an add. The plate prefix comes from a province picker or from a car chosen in the user-car
 * dialog, which arrives over RxBus. The city and its carorg code come back from CarOrgActivity
 * through onActivityResult, and onSaveCheckClick validates every field before getSaveCarInfo runs.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.violation.ui.CarOrgActivity;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.bean.ViolationInquiryCar;
import co.cymebex.mian.bean.WZReault;
import co.cymebex.mian.bean.WZcar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.model.MOnItemClickListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 查询违章
 */
public class CheckCardInfoActivity extends ActivitySupport {
    /**
     * Opened on the MIREREN preferences file in onCreate; the add path uses it to clear the CARID
     * entry.
     */
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    /**
     * Static flag set true after a successful add, update or delete; nothing in this class reads
     * it or sets it back to false.
     */
    public static boolean ISREFARE = false;

    /**
     * Message codes for mhandler: with GTT_CARORG_SUCCED the handler saves a ViolationInquiryCar
     * locally, and with UNGTT_CARORG_SUCCED it shows msg.obj as a toast. The same value 10001 is
     * also the request code onCheckCityClick uses for CarOrgActivity.
     */
    public static final int GTT_CARORG_SUCCED = 10001;
    public static final int UNGTT_CARORG_SUCCED = 20001;
    public static final int REQUEST = 0;
    private ImageView mCarFrameNumberIcon;
    private ImageView mCarEnginIcon;
    /**
     * RxBus stream registered in onCreate and its subscription, kept so onDestroy can unsubscribe.
     */
    private Observable observable;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkcardinfo);
        setCtenterTitle("查询车辆信息");
        // Null for a new car; when it is non-null the screen switches to edit mode below and
        // getSaveCarInfo sends an update.
        defaultCarInfo = (WZcar.DataBean.ListBean) getIntent().getSerializableExtra("defaultCarInfo");

        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context,
                LCSharedPreferencesHelper.MIREREN);

        mTvCity = (TextView) findViewById(R.id.tv_city);
        // The engine and frame inputs allow 20 characters and the plate input allows 6. The plate
        // input holds only the part after the province character, which mTvCarNumberSelect shows.
        mCetEngineNum = (ClearEditText) findViewById(R.id.cet_engine_num);
        mCetEngineNum.setMaxLines(1);
        mCetEngineNum.setMaxLength(20);
        mCetEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
        mCetEngineNum.setHinit("");
        mCetEngineNum.setLookVisibility(View.GONE);
        mCetEngineNum.setInputIconVisibility(View.GONE);

        mCetCarFrameNum = (ClearEditText) findViewById(R.id.cet_car_frame_num);
        mCetCarFrameNum.setMaxLines(1);
        mCetCarFrameNum.setMaxLength(20);
        mCetCarFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
        mCetCarFrameNum.setHinit("");
        mCetCarFrameNum.setLookVisibility(View.GONE);
        mCetCarFrameNum.setInputIconVisibility(View.GONE);

        mCetCarNum = (ClearEditText) findViewById(R.id.cet_car_number);
        mCetCarNum.setMaxLines(1);
        mCetCarNum.setMaxLength(6);
        mCetCarNum.setInputType(InputType.TYPE_CLASS_TEXT);
        mCetCarNum.setHinit("请输入完整车牌");
        mCetCarNum.setLookVisibility(View.GONE);
        mCetCarNum.setInputIconVisibility(View.GONE);
        mTvCarNumberSelect = (TextView) findViewById(R.id.tv_car_number_select);


        // Tapping either help icon opens a single-image dialog, with a different image for the
        // frame field and the engine field.
        mCarFrameNumberIcon = (ImageView) findViewById(R.id.car_frame_number_icons);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.ztmember_help, mCarFrameNumberIcon, context);

        mCarEnginIcon = (ImageView) findViewById(R.id.engine_icon);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.ztmember_help, mCarEnginIcon, context);

        mCarFrameNumberIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RyDialogUtils.getInstaces(context).showImgSingleDialog(R.mipmap.addvehicle1);

            }
        });
        mCarEnginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RyDialogUtils.getInstaces(context).showImgSingleDialog(R.mipmap.addvehicle2);

            }
        });
        // Edit mode prefills the fields from the stored record and seeds carorg and cityname, so
        // the city check in onSaveCheckClick passes without choosing a city again when the record
        // has a carorg. The delete action calls getDeleteCarInfo, which relies on defaultCarInfo
        // being non-null.
        if (defaultCarInfo != null) {
            StrUtil.setText(mTvCity, defaultCarInfo.getCityname());
            StrUtil.setText(mCetEngineNum.getEditText(), defaultCarInfo.getEngine_number());
            StrUtil.setText(mCetCarFrameNum.getEditText(), defaultCarInfo.getFrame_number());
            StrUtil.setText(mCetCarNum.getEditText(), defaultCarInfo.getPlate_number());
            StrUtil.setText(mTvCarNumberSelect, defaultCarInfo.getLsprefix());
            carorg = defaultCarInfo.getCarorg();
            cityname = defaultCarInfo.getCityname();
            setRightTitle("删除");
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getDeleteCarInfo();
                }
            });
        }

        wzcardao = new BaseDaoImpl<>(this, WZcar.DataBean.ListBean.class);

        // Province abbreviations offered by the prefix picker. onCarNumSelectClick reads the
        // chosen entry by position, so the order here is the order shown in the picker.
        listName.add("京");
        listName.add("沪");
        listName.add("津");
        listName.add("渝");
        listName.add("冀");
        listName.add("晋");
        listName.add("蒙");
        listName.add("辽");
        listName.add("吉");
        listName.add("黑");
        listName.add("苏");
        listName.add("浙");
        listName.add("皖");
        listName.add("闽");
        listName.add("赣");
        listName.add("鲁");
        listName.add("豫");
        listName.add("鄂");
        listName.add("湘");
        listName.add("粤");
        listName.add("桂");
        listName.add("琼");
        listName.add("川");
        listName.add("贵");
        listName.add("云");
        listName.add("藏");
        listName.add("陕");
        listName.add("甘");
        listName.add("青");
        listName.add("宁");
        listName.add("新");
        listName.add("台");
        listName.add("澳");
        listName.add("港");


        violationInquiryCarIntegerBaseDao = new BaseDaoImpl<ViolationInquiryCar,
                Integer>(context, ViolationInquiryCar.class);

        // Only BusConfig.CAR_LIST messages are handled: msg.obj is the car picked in the
        // onExistingClick dialog. Its plate is split so the first character fills the prefix and
        // the rest fills the plate field, e.g. "京A12345" gives "京" and "A12345"; the plate needs
        // at least one character. observeOn delivers the view updates on the main thread.
        observable = RxBus.getDefault().register(Message.class);
        subscription = observable
                .observeOn(AndroidSchedulers.
                        mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message s) {


                        switch (s.what) {
                            case BusConfig.CAR_LIST:
                                UserCar.DataBean.ListBean chooseCar = (UserCar.DataBean.ListBean) s.obj;
                                StrUtil.setText(mTvCarNumberSelect, chooseCar.getPlate_number().substring(0, 1));
                                StrUtil.setText(mCetCarNum.getEditText(), chooseCar.getPlate_number().substring
                                        (1, chooseCar.getPlate_number().length()));
                                break;
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops later CAR_LIST events from writing into the
        // views of a destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 我的车辆信息
     *
     * @param v
     */
    public void onExistingClick(View v) {
        // The user-car request is sent with no parameters.
        final HashMap<String, String> stringStringMap = new HashMap<String, String>();


        final ProgressSubscriber<UserCar> subcriber = new ProgressSubscriber<UserCar>
                (context) {
            @Override
            public void onSuccess(UserCar t) {
                super.onSuccess(t);
                // A null response, data or list stops here with a toast, so the selection dialog
                // only opens when a list exists.
                if (t == null || t.getData() == null || t.getData().getList() == null) {
                    ToastUtil.showShort(context, "数据初始化失败，请刷新");
                    return;

                }

                // The chosen car comes back on RxBus as a Message with what 2 (see onResume).
                RyDialogUtils.getInstaces(context).showDialogCar(t, "选择", View.GONE, null);


            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().userCarInfo(subcriber, stringStringMap, context);


    }

    /**
     * 车牌前缀选择
     *
     * @param v
     */
    public void onCarNumSelectClick(View v) {

        // The picker changes only the prefix TextView; nothing is sent or stored until save.
        RyDialogUtils.getInstaces(context).showAddress(v, listName, new
                MOnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View
                            view, int position, long id) {
                        String s = listName.get(position);

                        StrUtil.setText(mTvCarNumberSelect, s);


                    }

                });


    }

    /**
     * 城市切换
     *
     * @param v
     */
    public void onCheckCityClick(View v) {
        // Request code 10001 must match the case in onActivityResult, which reads the chosen city
        // back.
        startActivityForResult(new Intent(context, CarOrgActivity.class), 10001);

    }


    /**
     * 保存查询
     *
     * @param v
     */
    public void onSaveCheckClick(View v) {

        // Validation runs field by field and stops at the first failure with its own toast. The
        // format check joins the prefix and the typed rest, e.g. "京" plus "A12345" is checked as
        // "京A12345". The city check comes last and fails while carorg is empty or null.
        String cet_car_number = mCetCarNum.getText().toString().trim();
        String cet_car_frame_num = mCetCarFrameNum.getText().toString().trim();
        String cet_engine_num = mCetEngineNum.getText().toString().trim();

        if (TextUtils.isEmpty(cet_car_number)) {
            ToastUtil.showShort(context, "车牌号不能为空");
            return;
        }

        if (!FormatCheckUtils.isCarNumbre(mTvCarNumberSelect.getText() + cet_car_number)) {
            ToastUtil.showShort(context, "车牌输入有误");
            return;
        }

        if (TextUtils.isEmpty(cet_car_frame_num)) {
            ToastUtil.showShort(context, "车架号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(cet_engine_num)) {
            ToastUtil.showShort(context, "发动机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(carorg)) {
            ToastUtil.showShort(context, "请选择查询城市");
            return;
        }


        getSaveCarInfo();

    }

    /**
     * Both start empty, so the city check stops a save until a city is picked.
     */
    String carorg = "";
    String cityname = "";
    /**
     * Builds a ViolationInquiryCar from the current field texts, with msg.obj as carorg, and saves
     * it through the local DAO.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GTT_CARORG_SUCCED:
                    String str = (String) msg.obj;


                    ViolationInquiryCar car = new ViolationInquiryCar();
                    car.setLsprefix(mTvCarNumberSelect.getText().toString() + "");
                    car.setLsnum(mCetCarNum.getText().toString().trim() + "");
                    car.setEngineno(mCetEngineNum.getText().toString().trim() + "");
                    car.setFrameno(mCetCarFrameNum.getText().toString().trim() + "");
                    car.setCity(mTvCity.getText().toString() + "");


                    // str + "" stores the text "null" when msg.obj is null.
                    car.setCarorg(str + "");
                    try {
                        // finish runs only after the save returns; on SQLException the screen
                        // stays open with a failure toast.
                        violationInquiryCarIntegerBaseDao.save(car);
                        finish();
                    } catch (SQLException e) {
                        e.printStackTrace();

                        ToastUtil.showShort(context, "保存失败");
                    }


                    break;
                case UNGTT_CARORG_SUCCED:
                    // msg.obj must be a String here, or the cast throws.
                    String error = (String) msg.obj;
                    ToastUtil.showShort(context, error);

                    break;

                default:

                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                // A result without data keeps the previous city, and any result with data is
                // accepted whatever its resultCode. If the intent lacks "cityorg", carorg becomes
                // null and onSaveCheckClick blocks the save.
                if (data != null) {
                    carorg = data.getStringExtra("cityorg");
                    cityname = data.getStringExtra("cityname");
                    mTvCity.setText(cityname);
                }
                break;

            default:
                break;
        }
    }

    private ClearEditText mCetCarNum;
    private ClearEditText mCetCarFrameNum;
    private ClearEditText mCetEngineNum;
    private TextView mTvCarNumberSelect;
    private TextView mTvCity;
    BaseDaoImpl<WZcar.DataBean.ListBean, Integer> wzcardao;
    WZcar.DataBean.ListBean defaultCarInfo;
    List<String> listName = new ArrayList<>();
    private BaseDaoImpl<ViolationInquiryCar, Integer> violationInquiryCarIntegerBaseDao;

    /**
     * 保存车辆信息
     */
    private void getSaveCarInfo() {

        // 保存到服务器
        if (defaultCarInfo != null) {

            // The update request carries the record id on top of the same fields the add path
            // sends.
            final Map<String, String> mapObject = new HashMap<String, String>();
            mapObject.put("carorg", carorg + "");
            mapObject.put("lsprefix", mTvCarNumberSelect.getText() + "");
            mapObject.put("lsnum", mCetCarNum.getText().toString().trim() + "");
            mapObject.put("engineno", mCetEngineNum.getText().toString().trim() + "");
            mapObject.put("frameno", mCetCarFrameNum.getText().toString().trim() + "");
            mapObject.put("cityname", mTvCity.getText().toString().trim() + "");
            mapObject.put("id", defaultCarInfo.getId() + "");


            final ProgressSubscriber<WZReault> updateSubscriber = new
                    ProgressSubscriber<WZReault>(context) {
                        @Override
                        public void onSuccess(WZReault t) {
                            super.onSuccess(t);
                            // On success the flag is raised, ViolationRecordActivity is started
                            // and this screen is finished; onError adds nothing beyond the base
                            // subscriber.
                            ISREFARE = true;
                            mIntent(context, ViolationRecordActivity.class);
                            finish();
                            ToastUtil.showShort(context, "修改成功");

                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
            HttpMethods.getInstance().updateIllegalUserCart(updateSubscriber, mapObject,
                    context);


        } else {


            // Add path for a new car: the same fields are sent with no id.
            final Map<String, String> mapObject = new HashMap<String, String>();
            mapObject.put("carorg", carorg + "");
            mapObject.put("lsprefix", mTvCarNumberSelect.getText() + "");
            mapObject.put("lsnum", mCetCarNum.getText().toString().trim() + "");
            mapObject.put("engineno", mCetEngineNum.getText().toString().trim() + "");
            mapObject.put("frameno", mCetCarFrameNum.getText().toString().trim() + "");
            mapObject.put("cityname", mTvCity.getText().toString().trim() + "");


            final ProgressSubscriber<WZReault> addSubscriber = new
                    ProgressSubscriber<WZReault>(context) {
                        @Override
                        public void onSuccess(WZReault t) {
                            super.onSuccess(t);
                            ISREFARE = true;

                            // The CARID preference is reset to an empty string only after a
                            // successful add.
                            lcSharedPreferencesHelper.putValue("CARID", "");
                            mIntent(context, ViolationRecordActivity.class);


                            finish();
                            ToastUtil.showShort(context, "保存成功");
                        }

                        @Override
                        public void onError(BaseModel baseModel) {
                            super.onError(baseModel);
                        }
                    };
            HttpMethods.getInstance().addIllegalUserCar(addSubscriber, mapObject, context);
        }

    }

    /**
     * 删除车辆
     */
    private void getDeleteCarInfo() {

        final Map<String, String> mapObject = new HashMap<String, String>();
        // Only reached from the edit-mode delete action, so defaultCarInfo is non-null here.
        mapObject.put("id", defaultCarInfo.getId() + "");


        final ProgressSubscriber<BaseModel> deleteSubscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel t) {
                super.onSuccess(t);
                ISREFARE = true;
                // The success text and this activity are handed to the dialog helper; this method
                // does not finish the activity itself.
                RyDialogUtils.getInstaces(context).showDialogSleepAuto("删除成功", CheckCardInfoActivity.this);


            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().deleteIllegalUserCart(deleteSubscriber, mapObject, context);


    }
}
