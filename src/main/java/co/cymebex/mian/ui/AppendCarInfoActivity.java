/*
 * Collects a vehicle's details and up to two driving-licence photos, checks them, and posts them
 * as one save request. onCreate builds and wires the views through initialize, creates a single
 * date picker shared by two date fields, and subscribes to RxBus so a CARTYPE message can fill the
 * car model. A photo path returned to onActivityResult goes through cropPictureResult to
 * uploading, which places it in the slot whose flag the last photo tap set. The commit button runs
 * upLoadFile, which validates the fields, uploads any photos, and then calls userCartSave with the
 * resulting URL string. The shared state is bd (the chosen model), date_flag (the field the picker
 * writes to), and the two photo flags and paths.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.cartype.ui.CarNameTypeActivity;
import co.cymebex.mian.ui.welcome.IndexFragment;
import co.cymebex.mian.ui.car.bean.UserCartSaveModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.mireren.adapter.PMyAdapter;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MOnItemClickListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.FormatCheckUtils;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 注释：添加车辆信息
 */

public class AppendCarInfoActivity extends ActivitySupport implements View.OnClickListener {

    /**
     * Values for date_flag. ONW sends the picked date to the purchase-date field and THREE sends
     * it to the insurance-end field; TWO leads to a branch in onTimeSelect that changes nothing.
     */
    private final static int DATE_IF_FLAG_ONW = 1;
    private final static int DATE_IF_FLAG_TWO = 2;
    private final static int DATE_IF_FLAG_THREE = 3;


    private ClearEditText mEtOwnerName;//车主姓名
    private TextView mTvBuyCarDate;//选择购买车日期
    private ImageView mImgCarTypeSelect;//车型选择帮贴
    private TextView mTvCarTypeSelect;//车型选择
    private ImageView mImgCarFrame;
    private ClearEditText mEtCarNumber;//车牌号

    /**
     * Set to true after a successful save in userCartSave. Because it is static, the value
     * outlives this activity instance.
     */
    public static boolean istrue = false;
    /**
     * Bundle from the most recent CARTYPE bus message, or null if none has arrived. upLoadFile
     * refuses to submit unless it is non-null and has a non-empty "carstyleid", which userCartSave
     * then sends as cartmodelid.
     */
    private Bundle bd;

    private RelativeLayout cartyle;
    private RelativeLayout time;
    private ClearEditText mEtCarFrameNumber;
    private ClearEditText mEtEngineNumber;
    private ClearEditText mEtMileage;
    private TextView mTvCarNumberSelect;
    private ImageView mImgEngine;
    private TextView mBtnCarNumberSelect;
    private Button mBtnCommit;
    private Subscription subscription;
    private Observable observable;
    TextView mTvInsuranceEnd;
    private TimePickerView pvCustomTime;
    /**
     * Written just before pvCustomTime.show() so the single picker knows which text view gets the
     * result. The initial 0 matches no branch, so a selection then updates no field.
     */
    private int date_flag = 0;
    /**
     * Plate-prefix choices shown by the car_number_select dialog. The tapped position indexes back
     * into this list, so the order added in onCreate is the order displayed.
     */
    List<String> listName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appendcarinfo);
        setCtenterTitle("添加车辆信息");
        initialize();
        //系统时间选择器开始
        initCustomTimePicker();//系统时间选择器结束
        // The subscription is observed on the main thread because the handler writes into a
        // TextView.
        observable = RxBus.getDefault().register(Message.class);
        subscription = observable.observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // Only CARTYPE is acted on. Each such message replaces bd, so the latest
                        // model choice wins, and its "carstyle" string is shown in the car-type
                        // field.
                        switch (message.what) {
                            case BusConfig.CARTYPE:
                                Bundle bd = (Bundle) message.obj;
                                AppendCarInfoActivity.this.bd = bd;
                                String carstyle = bd.getString("carstyle");
                                StrUtil.setText(mTvCarTypeSelect, "" + carstyle);
                                break;
                        }
                    }
                });
        // 34 prefixes are added one by one; their order here is the display order in the dialog.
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

    }

    /**
     * Builds the one picker used by both the purchase-date and insurance-end fields; date_flag
     * decides which field receives the result.
     */
    private void initCustomTimePicker() {
        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so these calls limit the range to 23 February 1970 through
        // 28 March 2070.
        startDate.set(1970, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2070, 2, 28);
//时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picked dates are formatted as yyyy-MM-dd, for example 2021-03-05, before being
                // written to the field chosen by date_flag.
                if (date_flag == DATE_IF_FLAG_ONW)
                    mTvBuyCarDate.setText(DateUtil.getStringByFormat(date, "yyyy-MM-dd"));
                else if (date_flag == DATE_IF_FLAG_TWO) {
                } else if (date_flag == DATE_IF_FLAG_THREE)
                    mTvInsuranceEnd.setText(DateUtil.getStringByFormat(date, "yyyy-MM-dd"));


            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to onTimeSelect before the
                                // picker closes. Cancel only dismisses, so no field changes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        observable = RxBus.getDefault().register(Message.class);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // PMyAdapter.mSelectedImage is a static list shared across screens, so it is cleared when
        // this screen stops to keep picks from carrying over.
        if (PMyAdapter.mSelectedImage.size() > 0)
            PMyAdapter.mSelectedImage.clear();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing ends the bus callbacks before the activity is destroyed, so they stop
        // writing into its views.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1002 and 1003 are handled the same way. When the "isSuccess" extra is
        // true, the "url" path goes on to cropPictureResult; otherwise the user sees a cancel
        // toast.
        switch (requestCode) {
            case 1002:
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    String url = data.getStringExtra("url");
                    cropPictureResult(url);
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
            case 1003:
                boolean isimage = data.getBooleanExtra("isSuccess", false);
                if (isimage) {
                    String image_url = data.getStringExtra("url");
                    cropPictureResult(image_url);
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
            default:
                break;


        }
    }

    private void cropPictureResult(String url) {
        // The path is used only if a file exists there; otherwise the user gets a toast and
        // neither photo slot changes.
        if (new File(url).exists()) {
            uploading(url);
        } else {
            ToastUtil.showShort(context, "文件不存在！");
        }
    }

    /**
     * Local path of the front licence photo. An empty string means no photo: a tap then opens the
     * media dialog instead of the preview, and upLoadFile leaves it out of the upload.
     */
    private String positiveUri = "";

    /**
     * Shows the path in the slot whose flag is set and clears that flag, so a later result cannot
     * land in the same slot by accident. An empty url clears the flag but leaves the slot
     * unchanged.
     */
    private void uploading(String url) {
        // Each photo click handler sets one flag and clears the other, so at most one of these
        // branches runs for a given result.
        if (isPositiveEmity) {
            isPositiveEmity = false;
            if (!TextUtils.isEmpty(url)) {
                PImageLoaderUtils.getInstance().displayIMG(url, photoPositive, context);
                positiveUri = url;
                close.setVisibility(View.VISIBLE);
            }
        }
        if (isNegativeEmity) {
            isNegativeEmity = false;
            if (!TextUtils.isEmpty(url)) {
                PImageLoaderUtils.getInstance().displayIMG(url, photoNegative, context);
                negativeUri = url;
                closeNegative.setVisibility(View.VISIBLE);
            }
        }
    }

    private ImageView photoPositive, photoNegative, close, closeNegative;//驾驶证正副本照片拍摄UI
    private boolean isPositiveEmity = false;

    /**
     * Finds every view, sets placeholder images, sets input limits, and attaches click listeners.
     * onCreate must call it before the bus handler or the picker can touch these fields.
     */
    private void initialize() {
        photoPositive = (ImageView) findViewById(R.id.photo_positive);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.zhenben_icon, photoPositive, context);
        photoPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo yet, this clears the shared selection list, marks the front slot
                // as the target, and opens the media dialog. With a photo, it opens
                // ShowImageActivity with a one-item list starting at index 0.
                if (TextUtils.isEmpty(positiveUri)) {
                    PMyAdapter.mSelectedImage.clear();
                    isPositiveEmity = true;
                    isNegativeEmity = false;
                    RyDialogUtils.getInstaces(context).openMediaDialogNormal(AppendCarInfoActivity.this, null);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> images = new ArrayList<>();
                    images.add(positiveUri);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) images);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // The close icon restores the placeholder, hides itself, and empties positiveUri, so the
        // next tap picks a new photo and the upload skips this slot.
        close = (ImageView) findViewById(R.id.close);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.close, close, context);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.zhenben_icon, photoPositive, context);
                close.setVisibility(View.GONE);
                positiveUri = "";
            }
        });


        // The back-side slot mirrors the front: it uses negativeUri and isNegativeEmity, and
        // closeNegative resets it.
        photoNegative = (ImageView) findViewById(R.id.photo_negative);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.fuben_icon, photoNegative, context);
        photoNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(negativeUri)) {
                    PMyAdapter.mSelectedImage.clear();
                    isNegativeEmity = true;
                    isPositiveEmity = false;
                    RyDialogUtils.getInstaces(context).openMediaDialogNormal(AppendCarInfoActivity.this, null);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> images = new ArrayList<>();
                    images.add(negativeUri);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) images);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        closeNegative = (ImageView) findViewById(R.id.close_negative);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.close, closeNegative, context);
        closeNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.fuben_icon, photoNegative, context);
                closeNegative.setVisibility(View.GONE);
                negativeUri = "";
            }
        });


        // Each ClearEditText has its length limit, input type and icon visibility set here. The
        // owner name is limited to 10 characters.
        mEtOwnerName = (ClearEditText) findViewById(R.id.owner_name_et);
        mEtOwnerName.setMaxLines(1);
        mEtOwnerName.setMaxLength(10);
        mEtOwnerName.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtOwnerName.setHinit("");
        mEtOwnerName.setLookVisibility(View.GONE);
        mEtOwnerName.setInputIconVisibility(View.GONE);
        mTvBuyCarDate = (TextView) findViewById(R.id.buy_car_date_et);
        mTvCarTypeSelect = (TextView) findViewById(R.id.tv_car_type_select);
        mEtCarNumber = (ClearEditText) findViewById(R.id.car_number_et);
        mEtCarNumber.setMaxLines(1);
        // Limited to 6 characters because the province prefix is picked separately and joined in
        // front of this text.
        mEtCarNumber.setMaxLength(6);
        mEtCarNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtCarNumber.setLookVisibility(View.GONE);
        mEtCarNumber.setInputIconVisibility(View.GONE);
        mEtCarFrameNumber = (ClearEditText) findViewById(R.id.car_frame_number_et);
        mEtCarFrameNumber.setMaxLines(1);
        // The field accepts up to 20 characters, but upLoadFile rejects any non-empty frame number
        // that is not exactly 17 long.
        mEtCarFrameNumber.setMaxLength(20);
        mEtCarFrameNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtCarFrameNumber.setLookVisibility(View.GONE);
        mEtCarFrameNumber.setInputIconVisibility(View.GONE);
        mEtEngineNumber = (ClearEditText) findViewById(R.id.engine_number_et);
        mEtEngineNumber.setMaxLines(1);
        mEtEngineNumber.setMaxLength(20);
        mEtEngineNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtEngineNumber.setLookVisibility(View.GONE);
        mEtEngineNumber.setInputIconVisibility(View.GONE);
        mEtMileage = (ClearEditText) findViewById(R.id.mileage_et);
        mEtMileage.setMaxLines(1);
        mEtMileage.setMaxLength(30);
        // The mileage field accepts digits only, up to 30 of them.
        mEtMileage.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtMileage.setHinit("");
        mEtMileage.setLookVisibility(View.GONE);
        mEtMileage.setInputIconVisibility(View.GONE);
        mTvCarNumberSelect = (TextView) findViewById(R.id.car_number_select);
        cartyle = (RelativeLayout) findViewById(R.id.cartyle);
        cartyle.setOnClickListener(this);
        time = (RelativeLayout) findViewById(R.id.time);
        time.setOnClickListener(this);
        mImgCarTypeSelect = (ImageView) findViewById(R.id.car_type_select_icon);
        mImgCarTypeSelect.setOnClickListener(this);
        mImgCarFrame = (ImageView) findViewById(R.id.car_frame_number_icon);
        mImgCarFrame.setOnClickListener(this);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.ztmember_help, mImgCarFrame, context);
        mImgEngine = (ImageView) findViewById(R.id.engine_icon);
        mImgEngine.setOnClickListener(this);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.ztmember_help, mImgEngine, context);
        // This is the same car_number_select view as mTvCarNumberSelect: this reference takes the
        // click, and the other shows the chosen prefix.
        mBtnCarNumberSelect = (TextView) findViewById(R.id.car_number_select);
        mBtnCarNumberSelect.setOnClickListener(this);
        mBtnCommit = (Button) findViewById(R.id.commit_info_get_bonusss);
        mBtnCommit.setOnClickListener(this);
        mTvInsuranceEnd = (TextView) findViewById(R.id.tv_insurance_end);
        mTvInsuranceEnd.setOnClickListener(this);
        // When the "isNew" extra is absent, it counts as true. That case adds a skip title that
        // opens IndexFragment and changes the commit button text.
        if (getIntent().getBooleanExtra("isNew", true)) {
            setRightTitle("跳过");
            mBtnCommit.setText("提交信息领取积分");
            setRightTitleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent(getContext(), IndexFragment.class);
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time:
                closeInput();
                if (pvCustomTime != null) {
                    // The flag is set before the picker is shown, so the date picked next goes
                    // into the purchase-date field.
                    date_flag = DATE_IF_FLAG_ONW;
                    pvCustomTime.show();
                } else ToastUtil.showShort(context, "时间选择器初始化失败");
                break;
            case R.id.cartyle:
                // Opened with startActivity rather than for a result. bd here is filled only by
                // the CARTYPE bus message handled in onCreate.
                startActivity(new Intent(this, CarNameTypeActivity.class));
                break;
            case R.id.car_number_select://选择车牌简称
                RyDialogUtils.getInstaces(context).showAddress(v, listName, new MOnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view,
                                            int position, long id) {
                        // The tapped position indexes listName, and the chosen prefix replaces the
                        // text of mTvCarNumberSelect.
                        String s = listName.get(position);
                        StrUtil.setText(mTvCarNumberSelect, s);
                    }
                });

                break;
            case R.id.car_frame_number_icon://车架号帮助

                // Shows a single help image for the frame number; the engine help below does the
                // same with a different image.
                RyDialogUtils.getInstaces(context).showImgSingleDialog(R.mipmap.addvehicle1);
                break;
            case R.id.engine_icon://引擎帮助


                RyDialogUtils.getInstaces(context).showImgSingleDialog(R.mipmap.addvehicle2);

                break;
            case R.id.tv_insurance_end:
                closeInput();
                if (pvCustomTime != null) {
                    // The flag is set to THREE so the shared picker writes into the insurance-end
                    // field.
                    date_flag = DATE_IF_FLAG_THREE;
                    pvCustomTime.show();
                } else ToastUtil.showShort(context, "时间选择器初始化失败");
                break;
            case R.id.commit_info_get_bonusss:
                upLoadFile();
                break;

        }

    }

    /**
     * Local path of the back licence photo; an empty string means no photo has been picked, the
     * same rule as positiveUri.
     */
    private String negativeUri = "";
    private boolean isNegativeEmity = false;

    //上传车辆信息
    public void upLoadFile() {
        // The checks run in order, and the first failure shows a toast and returns without sending
        // anything.
        String ownerName = mEtOwnerName.getText().toString().trim();
        String buyCarDate = mTvBuyCarDate.getText().toString().trim();
        String cartype = mTvCarTypeSelect.getText().toString().trim();
        String carNumber = mEtCarNumber.getText().toString().trim();
        String carFrameNumber = mEtCarFrameNumber.getText().toString().trim();
        String engineNumber = mEtEngineNumber.getText().toString().trim();
        String milage = mEtMileage.getText().toString().trim();

        if (bd == null) {
            ToastUtil.showShort(context, "车辆信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(bd.getString("carstyleid"))) {
            ToastUtil.showShort(context, "车辆信息不能为空");
            return;

        }
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtil.showShort(context, "车牌号不能为空");
            return;
        }
        // The prefix and plate are joined before the format check; for example, the prefix 粤 and
        // the plate B12345 are checked as 粤B12345.
        if (!FormatCheckUtils.isCarNumbre(mTvCarNumberSelect.getText() + carNumber)) {
            ToastUtil.showShort(context, "车牌号格式有误，请修改后继续添加");
            return;
        }
        // The frame number is optional, but if given it must be exactly 17 characters; 16 or 18 is
        // rejected.
        if (!TextUtils.isEmpty(carFrameNumber) && carFrameNumber.length() != 17) {
            showToast("车架号格式输入有误，请修改后继续添加");
            return;
        }
        // The engine number is optional; if given, its length must be between 6 and 16 inclusive.
        if (!TextUtils.isEmpty(engineNumber) && (engineNumber.toLowerCase().length() < 6 || engineNumber.toLowerCase().length() > 16)) {
            showToast("发动机号输入有误");
            return;
        }
        // Holds zero, one or two paths, with the front photo first when both are present.
        List<String> upLoadImages = new ArrayList<>();
        if (!TextUtils.isEmpty(positiveUri))
            upLoadImages.add(positiveUri);
        if (!TextUtils.isEmpty(negativeUri))
            upLoadImages.add(negativeUri);
        // With no photos, the save goes straight ahead with an empty cartlicense value and no
        // upload dialog.
        if (upLoadImages.size() <= 0)
            userCartSave("");
        else {
            // The loading text starts at "0/N", for example "0/2". uploadChange rewrites it as
            // files finish, netfinish passes the returned URL string on as cartlicense, and
            // neterror shows the message and closes the dialog without saving.
            DialogUtil.startDialogLoadingText(context, false, "0/" + upLoadImages.size());
            UpLoadImageUtils.getUpLoadImageUtils(context).setData(upLoadImages);
            UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                @Override
                public void netfinish(String urls) {
                    L.e("_____________" + urls);
                    DialogUtil.stopDialogLoading(context);
                    userCartSave(urls);

                }

                @Override
                public void uploadChange(int uploaded, int total) {
                    L.e("_____________" + uploaded + "/" + total);
                    DialogUtil.startDialogLoadingText(context, false, uploaded + "/" + total);
                }

                @Override
                public void neterror(String msg) {
                    L.e("_____________" + msg + "/" + msg);
                    ToastUtil.showShort(context, msg);
                    DialogUtil.stopDialogLoading(context);
                }
            });

        }
    }

    private static final int SUCCESS_DATA = 1000000;

    /**
     * Reads the fields again, builds the request map, and posts it. It relies on bd being
     * non-null, which the checks in upLoadFile ensure before every call.
     */
    private void userCartSave(String cartLicense) {
        String ownerName = mEtOwnerName.getText().toString().trim();
        String buyCarDate = mTvBuyCarDate.getText().toString().trim();
        String carNumber = mEtCarNumber.getText().toString().trim();
        String carFrameNumber = mEtCarFrameNumber.getText().toString().trim();
        String engineNumber = mEtEngineNumber.getText().toString().trim();
        String milage = mEtMileage.getText().toString().trim();
        String mTvInsuranceEndText = mTvInsuranceEnd.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put("cartmodelid", bd.getString("carstyleid"));
        params.put("cartdate", buyCarDate);
        // Joined the same way as the value checked in upLoadFile, so the plate sent matches the
        // plate validated.
        params.put("platenumber", mTvCarNumberSelect.getText() + carNumber);
        params.put("cartenginenumber", engineNumber);
        params.put("cartmileage", milage);
        params.put("cartframenumber", carFrameNumber);
        params.put("cartlicense", cartLicense);
        params.put("name", ownerName);
        // Unlike the other fields, the insurance date is sent without trimming.
        params.put("insurancedate", mTvInsuranceEndText);

        ProgressSubscriber subscriber = new ProgressSubscriber<UserCartSaveModel>(context) {
            @Override
            public void onSuccess(UserCartSaveModel result) {
                super.onSuccess(result);
                ToastUtil.showShort(context, "添加车辆信息成功");
                // When "isNew" is true or absent, this opens IndexFragment; otherwise it finishes.
                // The finish call that follows runs in both cases, and then istrue is set.
                if (getIntent().getBooleanExtra("isNew", true))
                    mIntent(getContext(), IndexFragment.class);
                else
                    finish();
                finish();
                istrue = true;
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        // The request is sent through HttpMethods, and its outcome comes back to the onSuccess and
        // onError overrides of the subscriber above.
        HttpMethods.getInstance().userCartSave(subscriber, params, context);
    }

}
