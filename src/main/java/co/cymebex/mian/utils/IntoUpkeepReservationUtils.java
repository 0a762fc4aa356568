/*
 * Starts the maintenance-booking flow. Once the user picks a car, it finds the device location,
 * asks the server for maintenance stores that fit that car model, and shows them in a dialog whose
 * rows open UpkeepReservationActivity. Work moves between the thread pool and mHandler, so each UI
 * step runs on the thread that called intoUpkeeReservation. mHandler is shared state set by that
 * entry method and used later by getStoreListByMid, so the private steps work only after the entry
 * method has run. Failures and empty results reach the caller as messages through
 * OnAdapterToastListener.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.model.OnUserCarClickListener;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.car.bean.UserCar;
import co.cymebex.mian.ui.maintain.bean.GetStorelistByMidModel;
import co.cymebex.mian.ui.maintain.ui.UpkeepReservationActivity;

import com.amap.api.location.AMapLocation;
import com.mireren.bean.BaseModel;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.DialogManger;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.StrUtil;
import com.mireren.widget.LCDialog;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 进入 预约保养工具类
 */

public class IntoUpkeepReservationUtils {

    /**
     * Single shared instance, created lazily by getInstaces without synchronization, so every
     * caller shares the same mHandler field through it.
     */
    private static IntoUpkeepReservationUtils intoUpkeepReservationUtils;

    public static IntoUpkeepReservationUtils getInstaces() {
        if (intoUpkeepReservationUtils == null) {
            intoUpkeepReservationUtils = new IntoUpkeepReservationUtils();
        }
        return intoUpkeepReservationUtils;
    }

    /**
     * Bound to the Looper of the thread that last called intoUpkeeReservation; replaced on each
     * call and used to bring work from the thread pool back to that thread.
     */
    private Handler mHandler;

    /**
     * 进入预约保养
     */
    public void intoUpkeeReservation(final Activity activity, final OnAdapterToastListener onAdapterToastListener) {
        // new Handler() binds to the current thread's Looper, so the calling thread must have one,
        // as the Android UI thread does; otherwise the constructor throws.
        mHandler = new Handler();
        // RyDialogUtils supplies the chosen car; only onCarClick continues the flow, while
        // onfinish does nothing.
        RyDialogUtils.getInstaces(activity).getExistCarInfo(new OnUserCarClickListener() {
            @Override
            public void onCarClick(final UserCar.DataBean.ListBean carinfo) {
                // The pool task only posts back to mHandler, so the location steps below run on
                // the handler's thread after the current callback has returned.
                MyThreadPool.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A 10 ms pause on the handler thread before the loading
                                    // dialog appears; an interrupt is swallowed and the flow goes
                                    // on.
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                }
                                DialogUtil.startDialogLoading(activity);
                                // Permission is requested first, then the listener is set, and
                                // that listener receives either a location in onMessage or a call
                                // to onFild.
                                GPSUtils.getGPSUtils(activity).getLocaltionPermissons();
                                GPSUtils.getGPSUtils(activity).setOnLocationListener(new OnLocationListener() {
                                    @Override
                                    public void onMessage(AMapLocation amapLocation) {
                                        // The loading dialog is closed on every location outcome,
                                        // including a null location, in which case no store
                                        // request is made.
                                        DialogUtil.stopDialogLoading(activity);
                                        L.e("定位成功");
                                        if (amapLocation != null) {
                                            // An error code of 0 marks a successful fix. Of the
                                            // values read below, only latitude, longitude and
                                            // address are used, for logging and for lnglat.
                                            if (amapLocation.getErrorCode() == 0) {
                                                //定位成功回调信息，设置相关消息
                                                amapLocation.getLocationType();
                                                L.e(amapLocation.getLatitude() + "________________");
                                                L.e(amapLocation.getLongitude() + "_______________");
                                                amapLocation.getAccuracy();
                                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                Date date = new Date(amapLocation.getTime());
                                                df.format(date);
                                                L.e(amapLocation.getAddress());
                                                amapLocation.getCountry();
                                                amapLocation.getProvince();
                                                amapLocation.getCity();
                                                amapLocation.getDistrict();
                                                amapLocation.getStreet();
                                                amapLocation.getStreetNum();
                                                amapLocation.getCityCode();
                                                amapLocation.getAdCode();
                                                // lnglat puts longitude first, then latitude, joined
                                                // by a comma: a fix at latitude 31.2, longitude
                                                // 121.5 sends "121.5,31.2". The car model id is
                                                // turned into a String by concatenation.
                                                getStoreListByMid(amapLocation.getLongitude() + "," + amapLocation.getLatitude(), carinfo.getCart_serise(), carinfo.getCart_model_id() + "", carinfo.getPlate_number(), activity, onAdapterToastListener);
                                            } else {
                                                L.e("定位失败");
                                                // On a failed fix the request still goes out, with
                                                // an empty lnglat and the same car fields.
                                                getStoreListByMid("", carinfo.getCart_serise(), carinfo.getCart_model_id() + "", carinfo.getPlate_number(), activity, onAdapterToastListener);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFild() {
                                        // Reached when no location is delivered; it proceeds
                                        // exactly like a failed fix, with an empty lnglat.
                                        DialogUtil.stopDialogLoading(activity);
                                        getStoreListByMid("", carinfo.getCart_serise(), carinfo.getCart_model_id() + "", carinfo.getPlate_number(), activity, onAdapterToastListener);
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onfinish() {

            }
        }, onAdapterToastListener);
    }

    /**
     * 获取 保养店铺
     */
    private void getStoreListByMid(String lnglat, final String carstyle, final String carstyleid, final String plate_number, final Activity activity, final OnAdapterToastListener onAdapterToastListener) {
        // Closes the dialogs registered with DialogManger, which includes a store dialog left from
        // an earlier run, then posts lnglat and modleinfoid. carstyle and plate_number are not
        // sent; they are carried through to the store dialog.
        DialogManger.getInstance().cancelsDialogs();
        Map<String, String> map = new HashMap<>();
        map.put("lnglat", lnglat);
        map.put("modleinfoid", carstyleid);
        // onSucceed receives the parsed GetStorelistByMidModel as its model argument, which is
        // cast back on the first line of the callback.
        CallServer.getInstance().request(activity, 6141, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_STORELIST_BY_MID, activity), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                final GetStorelistByMidModel getStorelistByMidModel = (GetStorelistByMidModel) model;
                // A null list and an empty list give the same "no maintenance store for this car
                // model" message; with a null listener nothing is reported.
                if (getStorelistByMidModel.getData().getList() == null) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("暂时没有该车型的保养店铺");
                    }
                } else if (getStorelistByMidModel.getData().getList().size() == 0) {
                    if (onAdapterToastListener != null) {
                        onAdapterToastListener.onFiled("暂时没有该车型的保养店铺");
                    }
                } else {
                    // As in the entry flow, the pool task sleeps 10 ms and then posts to mHandler,
                    // so the dialog is built on the handler's thread.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showUpkeepReservationStore("选择店铺", getStorelistByMidModel.getData().getList(), carstyle, carstyleid, plate_number, activity);
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel model) {
                // The caller is given the error text carried by the failure model.
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(model.getErrorMessage());
                }
            }
        }, true, true, GetStorelistByMidModel.class);
    }

    /**
     * 弹出 预约保养店铺 对话框
     */
    private void showUpkeepReservationStore(String title, final List<GetStorelistByMidModel.DataBean.ListBean> listData, final String carstyle, final String carstyleid, String plate_number, final Activity activity) {
        // Builds a dialog that lists listData; carstyle, carstyleid and plate_number are only used
        // when a row is tapped, to fill the Intent.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_reservation_store, null);
        // Held locally so the exit button and a row tap can dismiss it. Each call creates its
        // own dialog.
        final LCDialog lcDialogReservationStore = new LCDialog(activity, R.style.PgDialog, view);
        RelativeLayout exit = (RelativeLayout) view.findViewById(R.id.exit);
        RecyclerView rv_list_item = (RecyclerView) view.findViewById(R.id.rv_list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        StrUtil.setText(tv_title, title);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check turns a tap after the dialog is gone into a no-op.
                if (lcDialogReservationStore.isShowing()) {
                    lcDialogReservationStore.dismiss();
                }
            }
        });

        rv_list_item.setLayoutManager(new LinearLayoutManager(activity));
        final CommonAdapter<GetStorelistByMidModel.DataBean.ListBean> adapter = new CommonAdapter<GetStorelistByMidModel.DataBean.ListBean>(activity, R.layout.item_layout_dialog_reservation_store, listData) {

            @Override
            protected void convert(ViewHolder holder, GetStorelistByMidModel.DataBean.ListBean item, int position) {
                TextView tv_store_name = holder.getView(R.id.tv_store_name);
                TextView tv_store_address = holder.getView(R.id.tv_store_address);
                TextView tv_store_mileage = holder.getView(R.id.tv_store_mileage);
                StrUtil.setText(tv_store_name, item.getStore_name());
                StrUtil.setText(tv_store_address, item.getAddress());
                // The distance is shown blank when it is "0", empty or null (TextUtils.isEmpty
                // treats null as empty); otherwise the server string is shown as is.
                if ("0".equals(item.getDistance()) || TextUtils.isEmpty(item.getDistance())) {
                    StrUtil.setText(tv_store_mileage, "");
                } else {
                    StrUtil.setText(tv_store_mileage, item.getDistance());
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 点击进入预约保养页面
                Intent intent = new Intent(activity, UpkeepReservationActivity.class);
                intent.putExtra("isReservationTimeEnter", false);
                // position indexes listData, the same list given to the adapter, so each store
                // field comes from the tapped row.
                intent.putExtra("store_id", listData.get(position).getSid());
                intent.putExtra("store_name", listData.get(position).getStore_name());
                intent.putExtra("store_phone", listData.get(position).getPhone());
                intent.putExtra("carstyle", carstyle);
                intent.putExtra("carstyleid", carstyleid);
                try {
                    // Splits the plate after its first character: "A12345" gives plate "A" and
                    // plate_number "12345". A null or empty plate throws here, and both extras
                    // fall back to "".
                    String carplate = plate_number.substring(0, 1);
                    String carnumber = plate_number.substring(1);
                    intent.putExtra("plate", carplate);
                    intent.putExtra("plate_number", carnumber);
                } catch (Exception e) {
                    intent.putExtra("plate", "");
                    intent.putExtra("plate_number", "");
                }
                // The activity is started before the dialog is dismissed; the dismiss is guarded
                // by isShowing.
                activity.startActivity(intent);
                if (lcDialogReservationStore.isShowing()) {
                    lcDialogReservationStore.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_list_item.setAdapter(adapter);
        lcDialogReservationStore.show();
        // Registering the dialog lets the next getStoreListByMid call close it through
        // cancelsDialogs.
        DialogManger.getInstance().addDialogs(lcDialogReservationStore);
    }
}
