/*
 * Shows the stored violation record for one car picked from the user's car list, and lets the user
 * switch cars or run a fresh inquiry. onCreate, and onRestart when CheckCardInfoActivity.ISREFARE
 * is set, calls getListCity to fetch the car list. If the list is empty it opens
 * CheckCardInfoActivity and finishes; otherwise it picks a car, stores its id under the "CARID"
 * preference and loads that car's record with getCarHistory, sometimes by way of mHandler after a
 * pool thread has chosen the car. The refresh button calls netLod with the stored id. Both kinds
 * of response refill listBean, the list shared with the adapter.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.adapter.ViolationRecordAdapter;
import co.cymebex.mian.bean.ViolationInquiryCar;
import co.cymebex.mian.ui.violation.bean.ViolationInquiryModel;
import co.cymebex.mian.bean.WZReault;
import co.cymebex.mian.bean.WZcar;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.RyDialogUtils;
import co.cymebex.mian.view.ExpandListView;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 违章查询
 */
public class ViolationRecordActivity extends ActivitySupport {

    /**
     * Message codes read by mHandler's switch; they only need to differ from one another.
     */
    private static final int FILED_SELECT = 1003;
    private static final int SUCCESS_SELECT = 1004;
    private static final int ISDEFULT_CARID = 1006;


    private ImageView mIvViolationRecordCarImg;//我的车图标

    private LinearLayout mLlViolation;//未处理违章

    private TextView mTvUnTreatedViolation;// 未处理违章
    private TextView tv_lately_update_date;// 最近更新
    TextView mTvFine;// 罚款
    TextView tv_deduct_marks;// 扣分

    private TextView mTvCarId;//  车辆的号码
    private TextView mTvLocation;//  车辆的 地址

    private Button mBtnRefreshViolationRecord;// 刷新

    private TextView mTvUpdateShowCar;//更新显示

    private ExpandListView mElvViolation;//违章记录下层listview
    private ViolationRecordAdapter violationRecordAdapter;

    /**
     * Owned here and handed to the adapter in initialize. Responses clear and refill this same
     * instance rather than replacing it, so the adapter keeps showing the current data.
     */
    private List<ViolationInquiryModel.DataBean.ListBeanX.ListBean> listBean;
    private List<ViolationInquiryCar> violationInquiryCars;
    WZReault wzReault;
    WZcar wZcar;
    BaseDaoImpl<WZcar.DataBean.ListBean, Integer> wzcardao;
    /**
     * The "CARID" key holds the selected car id as a string. The switch dialog, the refresh button
     * and getListCity all read it.
     */
    LCSharedPreferencesHelper lcSharedPreferencesHelper;

    /**
     * Set to true when getListCity starts and to false in onDestroy. An empty car-list response
     * only redirects while it is true. Being static, it is shared by every instance of this
     * activity.
     */
    private static boolean isDestory = false;

    /**
     * The currently selected car entry. It is set by getListCity or the switch dialog, is passed
     * on to CheckCardInfoActivity, and stays null until a car has been chosen.
     */
    WZcar.DataBean.ListBean defaultCarInfo;


    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, so each time it is set causes only one reload.
        if (CheckCardInfoActivity.ISREFARE) {
            CheckCardInfoActivity.ISREFARE = false;
            getListCity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_record);
        setCtenterTitle(mString(R.string.violation));
        // This must exist before getListCity is called, because that call's success path reads and
        // writes "CARID".
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        getListCity();
        wzcardao = new BaseDaoImpl(ViolationRecordActivity.this, WZcar.DataBean.ListBean.class);
        // Each guard, null car list, null data list or empty list, only shows a toast. Otherwise
        // the dialog opens with the stored CARID preselected.
        setRightTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wZcar == null) {
                    ToastUtil.showShort(context, "获取车辆信息失败");
                } else if (wZcar.getData().getList() == null) {
                    ToastUtil.showShort(context, "获取车辆信息失败");
                } else if (wZcar.getData().getList().size() < 1) {
                    ToastUtil.showShort(context, "您尚未添加过车辆，请添加车辆信息");
                } else {
                    RyDialogUtils.getInstaces(context).showDialogCarList(wZcar, "确认", lcSharedPreferencesHelper.getValue("CARID"), new RyDialogUtils.OnCallBackByID() {
                        @Override
                        public void success(String id) {
                            // A pool thread looks for the entry whose id string equals the chosen
                            // id and stops at the first match. If none matches, defaultCarInfo
                            // keeps its old value. SUCCESS_SELECT then makes the handler warn if
                            // it is still null. Meanwhile this thread stores the id and starts
                            // getCarHistory without waiting for that lookup.
                            if (!TextUtils.isEmpty(id)) {
                                MyThreadPool.getInstance().submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < wZcar.getData().getList().size(); i++) {
                                            if (id.equals("" + wZcar.getData().getList().get(i).getId())) {
                                                defaultCarInfo = wZcar.getData().getList().get(i);
                                                break;
                                            }
                                        }
                                        Message message = new Message();
                                        message.what = SUCCESS_SELECT;
                                        message.obj = "";
                                        mHandler.sendMessage(message);
                                    }
                                });
                                lcSharedPreferencesHelper.putValue("CARID", "" + id);
                                getCarHistory(id);
                            }
                        }
                    });
                }
            }
        });
        // getSerializableExtra returns null when the intent has no "wzReault" extra.
        wzReault = (WZReault) getIntent().getSerializableExtra("wzReault");
        initialize();
    }

    /**
     * Binds the views, attaches the click listeners and connects the adapter to listBean. It runs
     * at the end of onCreate.
     */
    private void initialize() {
        mIvViolationRecordCarImg = (ImageView) findViewById(R.id.iv_violation_record_car_img);
        mLlViolation = (LinearLayout) findViewById(R.id.ll_violation);
        mTvUnTreatedViolation = (TextView) findViewById(R.id.tv_untreated_violation);
        mTvFine = (TextView) findViewById(R.id.tv_fine);
        tv_deduct_marks = (TextView) findViewById(R.id.tv_deduct_marks);
        mTvCarId = (TextView) findViewById(R.id.tv_car_id);                                    //  车辆的 车辆号
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        tv_lately_update_date = (TextView) findViewById(R.id.tv_lately_update_date);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.my_home_ill2, mIvViolationRecordCarImg, context);

        //刷新
        mBtnRefreshViolationRecord = (Button) findViewById(R.id.btn_refresh_violation_record);

        //违章记录下层listview
        mElvViolation = (ExpandListView) findViewById(R.id.elv_violation);

        //更新车的情况

        mTvUpdateShowCar = (TextView) findViewById(R.id.tv_update_show_car);
        mTvUpdateShowCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is null if no car has been selected yet.
                startActivity(new Intent(context, CheckCardInfoActivity.class).putExtra("defaultCarInfo", defaultCarInfo));

            }
        });

        //刷新
        mBtnRefreshViolationRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is empty until getListCity or the switch dialog has stored one, so
                // refreshing is refused until then.
                if (TextUtils.isEmpty(lcSharedPreferencesHelper.getValue("CARID"))) {
                    ToastUtil.showShort(context, "数据初始化失败！");

                } else {
                    netLod(lcSharedPreferencesHelper.getValue("CARID"));
                }

            }
        });
        listBean = new ArrayList<>();
        violationRecordAdapter = new ViolationRecordAdapter(context, listBean);
        mElvViolation.setAdapter(violationRecordAdapter);

    }


    /**
     * 网络请求
     *
     * @param carId
     */
    private void netLod(String carId) {
        // Sends the car id as "id" to violationInquiry. On success it replaces the list and sets
        // the count, fine and points labels. On error it does nothing beyond the base subscriber's
        // handling, so earlier data stays on screen.
        Map<String, String> parames = new HashMap<>();
        parames.put("id", carId);

        ProgressSubscriber<ViolationInquiryModel> subscriber = new ProgressSubscriber<ViolationInquiryModel>(context) {
            @Override
            public void onSuccess(ViolationInquiryModel violationInquiryModel) {
                super.onSuccess(violationInquiryModel);
                listBean.clear();
                ViolationInquiryModel.DataBean.ListBeanX listBeanX = violationInquiryModel.getData().getList();
                List<ViolationInquiryModel.DataBean.ListBeanX.ListBean> violationInquiryCars = violationInquiryModel.getData().getList().getList();
                listBean.addAll(violationInquiryCars);
                violationRecordAdapter.notifyDataSetChanged();
                /**
                 * 请求成功参数
                 */
                StrUtil.setText(mTvUnTreatedViolation, "未处理违章：" + violationInquiryModel.getData().getList().getCount());
                StrUtil.setText(mTvFine, "罚款：" + violationInquiryModel.getData().getList().getTotalprice());
                StrUtil.setText(tv_deduct_marks, "扣分：" + violationInquiryModel.getData().getList().getTotalscore());
                // The update time here is the device clock, for example "2024-01-05 14:05" for a
                // refresh at that minute. getCarHistory shows the server's create field instead.
                StrUtil.setText(tv_lately_update_date, DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);

            }
        };

        HttpMethods.getInstance().violationInquiry(subscriber, parames, context);
    }


    /**
     * Posts an empty parameter map to illegealUserCartList. The car list is saved in wZcar before
     * any branch, and the right title and car switching depend on it.
     */
    public void getListCity() {
        isDestory = true;
        Map<String, String> parames = new HashMap<>();
        ProgressSubscriber<WZcar> subscriber = new ProgressSubscriber<WZcar>(context) {
            @Override
            public void onSuccess(WZcar wZcars) {
                super.onSuccess(wZcars);
                wZcar = wZcars;
                // No cars: open the add-car screen and finish this one. This is skipped once
                // onDestroy has cleared isDestory.
                if (wZcar.getData().getList().size() <= 0) {
                    if (isDestory) {
                        mIntent(context, CheckCardInfoActivity.class);
                        finish();
                    }
                } else {
                    setRightTitle("切换");
                    L.e(lcSharedPreferencesHelper.getValue("CARID") + "+++++++++++++++++++++++++++++++++++++");
                    // With no stored id, the last entry is chosen, for example index 2 of three
                    // cars. Its id is saved and its history loaded directly on this thread.
                    if (TextUtils.isEmpty(lcSharedPreferencesHelper.getValue("CARID"))) {
                        WZcar.DataBean.ListBean listBean = wZcar.getData().getList().get(wZcar.getData().getList().size() - 1);
                        defaultCarInfo = listBean;
                        lcSharedPreferencesHelper.putValue("CARID", "" + listBean.getId());
                        getCarHistory("" + listBean.getId());
                    }else{
                        // With a stored id, a pool thread searches for the matching car. If the
                        // stored car is gone, for example id "7" no longer in the list, it falls
                        // back to the last entry and rewrites CARID. The labels and the history
                        // load are left to mHandler through ISDEFULT_CARID.
                        MyThreadPool.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                int locationList = -1;
                                for (int i = 0; i < wZcar.getData().getList().size(); i++) {
                                    if (lcSharedPreferencesHelper.getValue("CARID").equals("" + wZcar.getData().getList().get(i).getId())) {
                                        locationList = i;
                                        break;
                                    }
                                }
                                if (locationList == -1) {
                                    locationList = wZcar.getData().getList().size() - 1;
                                }
                                defaultCarInfo = wZcar.getData().getList().get(locationList);
                                lcSharedPreferencesHelper.putValue("CARID", "" + defaultCarInfo.getId());
                                Message message = new Message();
                                message.obj = defaultCarInfo;
                                message.what = ISDEFULT_CARID;
                                mHandler.sendMessage(message);
                            }
                        });
                    }
                }


            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().illegealUserCartList(subscriber, parames, context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = false;

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages posted from pool threads are handled there and can update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS_SELECT:
                    if (defaultCarInfo == null) {
                        ToastUtil.showShort(context, "数据异常");
                    }

                    break;
                case FILED_SELECT:
                    // Stops the loading dialog and shows obj as a toast. obj must be a String, or
                    // the cast fails.
                    DialogUtil.stopDialogLoading(context);
                    String errormsg = (String) msg.obj;
                    ToastUtil.showShort(context, errormsg);
                    break;
                case ISDEFULT_CARID:
                    WZcar.DataBean.ListBean carInfo = (WZcar.DataBean.ListBean) msg.obj;
                    // Plate and city come from the list entry and appear straight away. The
                    // history response later overwrites them with its own fields.
                    StrUtil.setText(mTvCarId, carInfo.getLsprefix() + carInfo.getPlate_number());
                    StrUtil.setText(mTvLocation, "查询城市：" + carInfo.getCityname());
                    getCarHistory("" + carInfo.getId());
                    break;
            }

        }
    };

    /**
     * 爱车记录
     */

    public void getCarHistory(String id) {
        // Loads the stored record for a car id through illegalUserCartLogByIllegalId. Three
        // callers use it: the first-time pick in getListCity, the ISDEFULT_CARID handler and the
        // switch dialog. On success it refills listBean, then sets the update time from the
        // server's create field, the plate from lsprefix plus lsnum, the city and the totals.
        // Errors leave the screen unchanged.
        Map<String, String> parames = new HashMap<>();
        parames.put("id", id);
        ProgressSubscriber<ViolationInquiryModel> subscriber = new ProgressSubscriber<ViolationInquiryModel>(context) {
            @Override
            public void onSuccess(ViolationInquiryModel violationInquiryModel) {
                super.onSuccess(violationInquiryModel);
                listBean.clear();
                List<ViolationInquiryModel.DataBean.ListBeanX.ListBean> violationInquiryCars = violationInquiryModel.getData().getList().getList();
                listBean.addAll(violationInquiryCars);
                violationRecordAdapter.notifyDataSetChanged();

                StrUtil.setText(tv_lately_update_date, violationInquiryModel.getData().getCreate());
                StrUtil.setText(mTvUnTreatedViolation, "未处理违章：" + violationInquiryModel.getData().getList().getCount());
                StrUtil.setText(mTvFine, "罚款：" + violationInquiryModel.getData().getList().getTotalprice());
                StrUtil.setText(tv_deduct_marks, "扣分：" + violationInquiryModel.getData().getList().getTotalscore());
                StrUtil.setText(mTvCarId, "" + violationInquiryModel.getData().getList().getLsprefix() + violationInquiryModel.getData().getList().getLsnum());
                StrUtil.setText(mTvLocation, "查询城市：" + violationInquiryModel.getData().getCityname());

            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().illegalUserCartLogByIllegalId(subscriber, parames, context);
    }
}
