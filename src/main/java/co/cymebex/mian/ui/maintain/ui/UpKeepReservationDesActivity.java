/*
 * Shows one maintenance booking, fetched from the server by the "id" intent extra, and lets the
 * user call the store, cancel the booking or open UpkeepReservationActivity to revise it. onCreate
 * picks the buttons from the "status" extra, wires the listeners and then sends the detail request
 * (code 6146). onSucceedV2 fills the views and caches the response and store phone, which the
 * click handlers read later. A confirmed cancel sends request 6147, and both a successful cancel
 * and a matching result from the revise screen post the same RxBus message and close this screen.
 */
package co.cymebex.mian.ui.maintain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.maintain.bean.GetAppMaintenanceBookingInfoModel;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.StrUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 保养预约详情
 */
public class UpKeepReservationDesActivity extends ActivitySupport {
    @BindView(R.id.tv_service_project)
    TextView tvServiceProject;
    @BindView(R.id.tv_select_car)
    TextView tvSelectCar;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_reservation_date)
    TextView tvReservationDate;
    @BindView(R.id.tv_reservation_time)
    TextView tvReservationTime;
    @BindView(R.id.tv_service_guwen)
    TextView tvServiceGuwen;
    @BindView(R.id.tv_other_need)
    TextView tvOtherNeed;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_wait_upkeep_cancel)
    Button btnWaitUpkeepCancel;
    @BindView(R.id.btn_wait_upkeep_revise)
    Button btnWaitUpkeepRevise;
    @BindView(R.id.rl_wait_upkeep)
    RelativeLayout rlWaitUpkeep;
    @BindView(R.id.btn_wait_upkeep_cancel_overdue)
    Button btnWaitUpkeepCancelOverdue;
    /**
     * Last detail response, null until request 6146 succeeds, so the cancel and revise handlers
     * check it before use; it can also hold a response whose info part is null.
     */
    private GetAppMaintenanceBookingInfoModel getAppMaintenanceBookingInfoModel;
    /**
     * Store number for the title-bar call button, filled from the detail response and null before
     * it arrives.
     */
    private String store_phone;
    /**
     * Serves as the request code when starting the revise screen and as the result code that
     * onActivityResult reacts to.
     */
    public static final int UPKEEP_RESERVATION_DES_FINISH = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_reservation_des);
        ButterKnife.bind(this);
        setCtenterTitle("保养预约");
        final String id = this.getIntent().getStringExtra("id");
        // Without a booking id nothing else is set up: no call button, no click listeners and no
        // detail request, only the bound layout and its title.
        if (id == null || TextUtils.isEmpty(id)) {
            return;
        }
        final String status = getIntent().getStringExtra("status");
        // Status "1" shows the row with the cancel and revise buttons. "2" and "3" hide that row
        // and show the single status button, each with its own fixed label. Any other or missing
        // status returns before listeners and the detail request are set up.
        if ("1".equals(status)) {
            rlWaitUpkeep.setVisibility(View.VISIBLE);
            btnWaitUpkeepCancelOverdue.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            btnWaitUpkeepCancelOverdue.setVisibility(View.VISIBLE);
            StrUtil.setText(btnWaitUpkeepCancelOverdue, "已过期");
            rlWaitUpkeep.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            btnWaitUpkeepCancelOverdue.setVisibility(View.VISIBLE);
            StrUtil.setText(btnWaitUpkeepCancelOverdue, "已取消");
            rlWaitUpkeep.setVisibility(View.GONE);
        } else {
            return;
        }
        titleBar.setCenterBelowTitleColor("#848484");
        setRightTitleRes(R.mipmap.wash_det_call);
        setRightTitleImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling needs the stored login flag; a logged-out user is sent to LoginActivity
                // instead.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    // A tap before the detail response arrives, or after a response without a
                    // store phone, only shows a failure toast.
                    if (store_phone != null && !TextUtils.isEmpty(store_phone)) {
                        AppTools.call(context, store_phone, new OnAdapterToastListener() {
                            @Override
                            public void onSuccess(String s) {
                                showToastSuccess(s);
                            }

                            @Override
                            public void onFiled(String msg) {
                                showToastFiled(msg);
                            }
                        });
                    } else {
                        showToastFiled("没有获取到联系方式");
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        btnWaitUpkeepCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出取消预约的Dialog
                RyDialogUtils.getInstaces(context).showUpkeepReservationCancel(new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAppMaintenanceBookingInfoModel == null || getAppMaintenanceBookingInfoModel.getData().getInfo() == null) {
                            showToastFiled("获取订单信息失败");
                            return;
                        }
                        GetAppMaintenanceBookingInfoModel.DataBean.InfoBean serviceInfo = getAppMaintenanceBookingInfoModel.getData().getInfo();
                        delUserAppMaintenanceBooking(id, serviceInfo.getMaintenance_id(), serviceInfo.getCancel_time(), serviceInfo.getService_phone());
                    }
                });
            }
        });
        btnWaitUpkeepRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Revising needs the loaded booking info, which is passed to
                // UpkeepReservationActivity as the "order_info" extra.
                if (getAppMaintenanceBookingInfoModel == null || getAppMaintenanceBookingInfoModel.getData().getInfo() == null) {
                    showToastFiled("获取订单信息失败");
                    return;
                }
                Intent intent = new Intent(context, UpkeepReservationActivity.class);
                intent.putExtra("order_info", getAppMaintenanceBookingInfoModel.getData().getInfo());
                startActivityForResult(intent, UPKEEP_RESERVATION_DES_FINISH);
            }
        });
        // Sent last, after all listeners are in place; the reply arrives in onSucceedV2 under code
        // 6146.
        getAppMaintenanceBookingInfo(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code. Only a child that finishes with
        // UPKEEP_RESERVATION_DES_FINISH triggers the bus message and closes this screen; any other
        // result, such as RESULT_CANCELED from a back press, leaves it open.
        switch (resultCode) {
            case UpKeepReservationDesActivity.UPKEEP_RESERVATION_DES_FINISH:
                Message msg = new Message();
                // Same message value as after a successful cancel, so bus listeners see both
                // outcomes alike.
                msg.what = 0x2e;
                RxBus.getDefault().post(msg);
                finish();
                break;
        }
    }

    /**
     * Posts the cancel with the intent's booking id plus three values from the detail response;
     * the reply comes back in onSucceedV2 under code 6147.
     */
    private void delUserAppMaintenanceBooking(String mbid, String mid, String cancel_time, String service_phone) {
        Map<String, String> params = new HashMap<>();
        params.put("id", mbid);//预约ID
        params.put("mid", mid);//保养ID
        params.put("cancel_time", cancel_time);//取消时间
        params.put("service_phone", service_phone);//客服电话
        request(6147, HttpIntent.getInstance().netPostParams(params, UrlConfig.DEL_USER_APP_MAINTENANCE_BOOKING, this.getContext()), true, true, BaseModel.class);
    }

    @Override
    public void onSucceedV2(int requestCode, Object model) {
        super.onSucceedV2(requestCode, model);
        switch (requestCode) {
            case 6146:
                // Cached before the null check, so a response without info still leaves a non-null
                // model; this is why the click handlers also test the info part.
                this.getAppMaintenanceBookingInfoModel = (GetAppMaintenanceBookingInfoModel) model;
                final GetAppMaintenanceBookingInfoModel.DataBean.InfoBean serviceInfo = getAppMaintenanceBookingInfoModel.getData().getInfo();
                if (serviceInfo == null) {
                    showToastFiled("获取订单信息失败");
                    break;
                }
                store_phone=serviceInfo.getStore_phone();
                //服务信息
                titleBar.setCenterBelowTitle(serviceInfo.getStore_name());//门店名称
                StrUtil.setText(tvServiceProject, serviceInfo.getMaintenance_project());//保养项目
                StrUtil.setText(tvSelectCar, serviceInfo.getVehicle());//车型
                StrUtil.setText(tvPlateNumber, serviceInfo.getLicense());//牌照
                // Mileage gets a unit suffix, e.g. a value of 12000 is shown as "12000km".
                StrUtil.setText(tvMileage, serviceInfo.getMileage() + "km");//里程
                StrUtil.setText(tvReservationDate, serviceInfo.getDate());//预约日期
                StrUtil.setText(tvReservationTime, serviceInfo.getReservation_time());//预约时段
                StrUtil.setText(tvServiceGuwen, serviceInfo.getService_name());//服务顾问
                StrUtil.setText(tvOtherNeed, serviceInfo.getOther());//其他需求
                //预留
                StrUtil.setText(tvUsername, serviceInfo.getUsername());//您的姓名
                StrUtil.setText(tvPhone, serviceInfo.getPhone());//手机号码
                break;
            case 6147:
                // After a successful cancel this posts the same bus message as onActivityResult
                // and closes the screen.
                showToastFiled("取消成功");
                Message msg = new Message();
                msg.what = 0x2e;
                RxBus.getDefault().post(msg);
                finish();
                break;

        }
    }

    private void getAppMaintenanceBookingInfo(String id) {
        Map<String, String> params = new HashMap<>();
        // The booking id was already checked non-empty in onCreate before this is called.
        params.put("id", "" + id);
        request(6146, HttpIntent.getInstance().netPostParams(params, UrlConfig.GET_APP_MAINTENANCE_BOOKING_INFO, this.getContext()), true, true, GetAppMaintenanceBookingInfoModel.class);
    }
}
