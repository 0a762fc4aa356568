/*
 * Collects an applicant's name, ID number, phone, car plate and two photos, then uploads the
 * photos and submits the form. onCreate configures the input fields, builds the plate-prefix list,
 * wires the click handlers and subscribes to RxBus messages that carry a chosen car. A tap on a
 * photo opens a media picker. Its result comes back through onActivityResult to cropPictureResult
 * and uploading, which use the isPositiveEmity and isNegativeEmity flags to pick the slot that
 * receives the image. Submitting checks login and input, uploads both local images through
 * UpLoadImageUtils, and on netfinish sends the returned urls with the form fields in
 * updateCarInfo.
 */
package co.cymebex.mian.ui;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.utils.UpLoadImageUtils;

import com.mireren.adapter.PMyAdapter;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MOnItemClickListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.CheckInputTypeUtils;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.widget.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 申请车险
 */
public class InsuranceActivity extends ActivitySupport implements View.OnClickListener {

    @InjectView(R.id.tv_baoxian_name)
    TextView tvBaoxianName;
    @InjectView(R.id.cet_baoxian_name)
    ClearEditText cetBaoxianName;
    @InjectView(R.id.tv_baoxian_identitycard)
    TextView tvBaoxianIdentitycard;
    @InjectView(R.id.cet_baoxian_identitycard)
    ClearEditText cetBaoxianIdentitycard;
    @InjectView(R.id.tv_baoxian_contact_way)
    TextView tvBaoxianContactWay;
    @InjectView(R.id.cet_baoxian_contact_way)
    ClearEditText cetBaoxianContactWay;
    @InjectView(R.id.car_number)
    TextView carNumber;
    @InjectView(R.id.car_number_select)
    TextView carNumberSelect;
    @InjectView(R.id.cet_car_number)
    ClearEditText cetCarNumber;
    @InjectView(R.id.btn_already_have_car)
    Button btnAlreadyHaveCar;
    @InjectView(R.id.commit_info_get_bonusss)
    Button commitInfoGetBonusss;
    @InjectView(R.id.photo_positive)
    ImageView photoPositive;
    @InjectView(R.id.close)
    ImageView close;
    @InjectView(R.id.photo_negative)
    ImageView photoNegative;
    @InjectView(R.id.close_negative)
    ImageView closeNegative;
    @InjectView(R.id.title_sp)
    ImageView titleSp;
    @InjectView(R.id.myrootview)
    LinearLayout myrootview;
    private String imgpath;
    /**
     * Prefix choices for carNumberSelect. onCreate fills the list, and the picker callback indexes
     * it by position, so the order here is the order shown.
     */
    List<String> listName = new ArrayList<>();
    private UserCar userCar;

    /**
     * The RxBus stream of Message objects. onDestroy unsubscribes the subscription kept alongside
     * it.
     */
    private Observable observable;
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // Must run after setContentView, so that the views exist, and before any annotated field
        // is touched, because the fields are null until then.
        ButterKnife.inject(this);
        setCtenterTitle(mString(R.string.car_baoxian));
        // Length caps: 10 characters for the name, 18 for the ID number, 11 for the phone, and 6
        // for the plate after its one-character prefix, which is chosen separately in
        // carNumberSelect.
        cetBaoxianName.setMaxLines(1);
        cetBaoxianName.setMaxLength(10);
        cetBaoxianName.setInputType(InputType.TYPE_CLASS_TEXT);
        cetBaoxianName.setHinit("");
        // The value 8 equals View.GONE, so the look and input icons of these ClearEditText fields
        // are hidden.
        cetBaoxianName.setLookVisibility(8);
        cetBaoxianName.setInputIconVisibility(8);
        cetBaoxianIdentitycard.setMaxLines(1);
        cetBaoxianIdentitycard.setMaxLength(18);
        cetBaoxianIdentitycard.setInputType(InputType.TYPE_CLASS_TEXT);
        cetBaoxianIdentitycard.setHinit("");
        cetBaoxianIdentitycard.setLookVisibility(8);
        cetBaoxianIdentitycard.setInputIconVisibility(8);

        cetBaoxianContactWay.setInputIconVisibility(8);
        cetBaoxianContactWay.setMaxLines(1);
        cetBaoxianContactWay.setMaxLength(11);
        cetBaoxianContactWay.setInputType(InputType.TYPE_CLASS_PHONE);
        cetBaoxianContactWay.setHinit("");
        cetBaoxianContactWay.setLookVisibility(8);
        cetCarNumber.setMaxLines(1);
        cetCarNumber.setMaxLength(6);
        cetCarNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        cetCarNumber.setLookVisibility(8);
        cetCarNumber.setInputIconVisibility(8);
        initialize();
        observable = RxBus.getDefault().register(Message.class);
        // Messages are delivered on the main thread so the handler can write to views. Only
        // BusConfig.CAR_LIST is acted on; any other what value has no effect.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                switch (message.what) {
                    case BusConfig.CAR_LIST:
                        UserCar.DataBean.ListBean userCar = (UserCar.DataBean.ListBean) message.obj;
                        // Splits the chosen plate: the first character goes to carNumberSelect and
                        // the rest to cetCarNumber, so "京A12345" becomes "京" and "A12345".
                        // Requires a non-empty plate number, because substring(0, 1) throws on an
                        // empty string.
                        StrUtil.setText(carNumberSelect, userCar.getPlate_number().substring(0, 1));
                        StrUtil.setText(cetCarNumber.getEditText(), userCar.getPlate_number().substring(1, userCar.getPlate_number().length()));
                        break;
                }
            }
        });
        // Thirty-four one-character plate prefixes, shown by the picker in this order.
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
        photoPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty positiveUri means this slot has no image. The shared
                // PMyAdapter.mSelectedImage selection is cleared and only the positive flag is
                // set, so uploading places the picked image here. Otherwise the held image opens
                // full screen in ShowImageActivity as a one-item list at index 0.
                if (TextUtils.isEmpty(positiveUri)) {
                    PMyAdapter.mSelectedImage.clear();
                    isPositiveEmity = true;
                    isNegativeEmity = false;
                    RyDialogUtils.getInstaces(context).openMediaDialogNormal(InsuranceActivity.this);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> strings = new ArrayList<String>();
                    strings.add(positiveUri);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the placeholder and empties positiveUri, so the next tap on
                // photoPositive picks an image again instead of previewing. The close button stays
                // hidden until a new image is set.
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.photo_positive, photoPositive, context);
                positiveUri = "";
                close.setVisibility(View.GONE);
            }
        });
        photoNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the photoPositive handler for the second slot. The flags are set the
                // other way round, so only the negative slot takes the next picked image.
                if (TextUtils.isEmpty(negativeUri)) {
                    PMyAdapter.mSelectedImage.clear();
                    isNegativeEmity = true;
                    isPositiveEmity = false;
                    RyDialogUtils.getInstaces(context).openMediaDialogNormal(InsuranceActivity.this);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    List<String> strings = new ArrayList<String>();
                    strings.add(negativeUri);
                    intent.putStringArrayListExtra("photos", (ArrayList<String>) strings);
                    intent.putExtra("index", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        closeNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the second slot's placeholder and empties negativeUri, which sends the
                // next tap back to the picker.
                PImageLoaderUtils.getInstance().displayIMG(R.mipmap.photo_negative, photoNegative, context);
                negativeUri = "";
                closeNegative.setVisibility(View.GONE);
            }
        });
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.home_insurance, titleSp, context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with RxBus for Message again on each resume and stores the result in
        // observable. The subscription field is not changed here.
        observable = RxBus.getDefault().register(Message.class);
    }

    /**
     * Marks which photo slot is waiting for a picked image. The tap handlers set at most one of
     * the two flags, and uploading clears it. positiveUri and negativeUri hold each slot's local
     * path, "" when empty, and submission sends both to the upload.
     */
    private boolean isPositiveEmity = false;
    private String positiveUri = "";
    private boolean isNegativeEmity = false;
    private String negativeUri = "";

    @Override
    protected void onActivityResult(int request, int result, Intent intent) {
        // Request codes 1002 and 1003 are handled the same way. A result with isSuccess true
        // passes its url extra on; a null intent or isSuccess false shows a cancellation toast.
        // Other request codes are ignored.
        switch (request) {
            case 1002:
                if (intent != null && intent.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(intent.getStringExtra("url"));
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
            case 1003:
                if (intent != null && intent.getBooleanExtra("isSuccess", false)) {
                    cropPictureResult(intent.getStringExtra("url"));
                } else {
                    ToastUtil.showShort(context, "用户取消！");
                }
                break;
        }
    }

    /**
     * 图片处理结果回调
     *
     * @param result
     */
    private void cropPictureResult(String result) {
        // Only a path that names an existing file reaches uploading. Any other path ends with a
        // file-not-found toast.
        File file = new File(result);
        if (file.exists()) {
            uploading(result);
        } else {
            ToastUtil.showShort(context, "文件不存在！");
        }
    }

    /**
     * Only shows the image and stores its path; the upload itself happens on submit. The slot
     * whose flag is set takes the url and shows its close button, and its flag is cleared even if
     * the url is empty. Example: after a tap on an empty photoPositive, a result path of
     * /sdcard/a.jpg sets positiveUri to that path and shows close. photoNegative is untouched
     * because its flag is false.
     */
    private void uploading(String url) {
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

    private void initialize() {
        // This activity's onClick handles these three views. The photo views use their own
        // listeners, set in onCreate.
        carNumberSelect.setOnClickListener(this);
        commitInfoGetBonusss.setOnClickListener(this);
        btnAlreadyHaveCar.setOnClickListener(this);
    }

    private Bundle bd;
    public static boolean istrue = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_number_select:
                // The picker shows listName, and the chosen position indexes the same list, so the
                // prefix text matches the item tapped.
                RyDialogUtils.getInstaces(context).showAddress(v, listName, new MOnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String s = listName.get(position);
                        StrUtil.setText(carNumberSelect, s);
                    }
                });
                break;
            case R.id.commit_info_get_bonusss:
                // Submission needs the ISLOGIN preference. Without it the login screen opens with
                // type home and isUnLogin true, and nothing is checked or uploaded.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // The upload starts only when checkApplicantUserInfo returns false for the
                    // current field texts, the plate prefix and both image paths.
                    if (!CheckInputTypeUtils.getInstaces(context).checkApplicantUserInfo(cetBaoxianName.getText().toString(),
                            cetBaoxianIdentitycard.getText().toString(),
                            cetBaoxianContactWay.getText().toString(),
                            cetCarNumber.getText().toString(),
                            carNumberSelect.getText().toString(),
                            positiveUri,
                            negativeUri
                    )) {
                        // The two paths go positive first, negative second, so the progress text
                        // starts at "0/2". uploadChange then rewrites it as each image finishes,
                        // and neterror shows the message and closes the dialog.
                        List<String> list = new ArrayList<>();
                        list.add(positiveUri);
                        list.add(negativeUri);
                        DialogUtil.startDialogLoadingText(context, false, "0/" + list.size());
                        UpLoadImageUtils.getUpLoadImageUtils(context).setData(list);
                        UpLoadImageUtils.getUpLoadImageUtils(context).setOnUploadImageListener(new UpLoadImageUtils.OnUploadImageListener() {
                            @Override
                            public void netfinish(String urls) {
                                // Passes the upload's url string unchanged to updateCarInfo, which
                                // closes the loading dialog when its request ends.
                                updateCarInfo(urls);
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
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }

                break;
            case R.id.btn_already_have_car:
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // Opens the saved-car chooser. A choice comes back through the RxBus CAR_LIST
                    // handler set up in onCreate, not through a callback here.
                    RyDialogUtils.getInstaces(context).getUserCarInfo("选择", 8);
                } else {
                    startActivity(new Intent(context, LoginActivity.class).putExtra("type", "home").putExtra("isUnLogin", true));
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // PMyAdapter.mSelectedImage is static and outlives this activity, so the selection is
        // cleared here so it does not carry into the next screen that reads it.
        if (PMyAdapter.mSelectedImage.size() > 0) {
            PMyAdapter.mSelectedImage.clear();
        }
        // Stops delivery of bus messages to handlers that would write to this activity's views
        // after it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    private void updateCarInfo(String urls) {
        Map<String, String> params = new HashMap<>();
        params.put("name", cetBaoxianName.getText().toString());
        params.put("phone", cetBaoxianContactWay.getText().toString());
        params.put("identitycard", cetBaoxianIdentitycard.getText().toString());
        // Rebuilds the plate as prefix plus remainder, so "沪" and "B2C345" give "沪B2C345". img
        // carries the url string from the upload unchanged.
        params.put("plateNumber", carNumberSelect.getText().toString() + cetCarNumber.getText().toString());
        params.put("img", urls);
        ProgressSubscriber<BaseModel> subscriber = new ProgressSubscriber<BaseModel>(context) {
            @Override
            public void onSuccess(BaseModel model) {
                super.onSuccess(model);
                L.e("_____________" + urls);
                DialogUtil.stopDialogLoading(context);
                ToastUtil.showShort(context, "提交成功，客服会在24小时之内联系您，请保持电话通畅～");
                finish();
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
                L.e("_____________" + urls);
                DialogUtil.stopDialogLoading(context);
            }
        };
        // Turns off the subscriber's progress display with false. The loading dialog opened in
        // onClick is closed in onSuccess and onError instead, and success also shows a toast and
        // finishes the activity.
        subscriber.setNeddProgress(false);
        HttpMethods.getInstance().userShenQingBaoXian(subscriber, params, context);

    }

    private static final int SUCCESS_DATA = 1000000;
}
