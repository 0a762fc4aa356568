/*
 * Uploads locally stored Behaviour rows in the background. A Timer started in onCreate reads every
 * row every 90 seconds and sends them as one JSON parameter through a signed HttpIntent request.
 * On success, the rows that were sent are deleted; onDestroy cancels the timer. Rows are removed
 * only after a successful reply, so rows from a failed upload remain and are sent again on the
 * next tick.
 */
package co.cymebex.mian.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.alibaba.fastjson.JSON;
import com.mireren.bean.BaseModel;
import com.mireren.bean.Behaviour;
import com.mireren.bean.BehaviourModel;
import com.mireren.db.BaseDaoImpl;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DesUtils;
import com.mireren.utils.L;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.yanzhenjie.nohttp.rest.Response;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RyService extends Service {

    private Timer timer;
    private Context context;
    private BaseDaoImpl<Behaviour, Integer> behaviourIntegerBaseDao;
    /**
     * Holds the rows read by the latest tick. zanuTongJi copies this into its callback when the
     * request is made, so a later tick replacing it does not change which rows that callback
     * deletes.
     */
    private List<Behaviour> queried;

    @Override
    public void onCreate() {
        super.onCreate();
        L.d("onCreate");
        context = getBaseContext();
        behaviourIntegerBaseDao = new BaseDaoImpl<>(context, Behaviour.class);
        init();
    }

    private void init() {
        timer = new Timer();
        // 每90秒提交一次本地记录的行为数据
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                L.i("提交——————————————————————————————————");
                try {
                    List<Behaviour> behaviours;
                    behaviours = behaviourIntegerBaseDao.queryAll();
                    BehaviourModel behaviourModel = new BehaviourModel();
                    behaviourModel.setZantuvipbroker(behaviours);
                    String josdata = JSON.toJSONString(behaviourModel);
                    // Nothing is sent when the table is empty, although the JSON is built first.
                    if (behaviours.size() > 0) {
                        queried = behaviours;
                        zanuTongJi(josdata);
                        L.i("提交的数据" + josdata);
                    }
                } catch (SQLException e) {

                }
            }
        }, 90 * 1000, 90 * 1000);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.e("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        L.e("onDestroy");
        // Stops later ticks; an upload already handed to CallServer is not cancelled here.
        timer.cancel();
        super.onDestroy();
    }


    public void zanuTongJi(String json) {
        final Map<String, String> map = new HashMap<String, String>();
        final List<Behaviour> rows = queried;
        map.put("josdata", json);
        // The JSON travels under the single key josdata, and netPostParams adds the shared fields
        // and sg.
        CallServer.getInstance().request(context, 6134, HttpIntent.getInstance().netPostParams(map, UrlConfig.ZANTUTONGJI, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        try {
                            // Deletes the rows that were queried for this upload; rows stored after
                            // the query ran are kept.
                            // currenttime is stored encrypted, so rows are compared by their
                            // decrypted time and deleted by their stored value.
                            String dateTime = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                            List<String> sent = new ArrayList<>();
                            for (Behaviour behaviour : rows) {
                                // The fixed-width yyyy-MM-dd HH:mm:ss format makes text order
                                // match time order; for example, 09:05:00 sorts before 10:00:00
                                // both ways. Rows stamped at or before now pass, and a row stamped
                                // later stays.
                                if (behaviour.getCurrenttime().compareTo(dateTime) <= 0) {
                                    sent.add(DesUtils.getInstance().encrypt(behaviour.getCurrenttime()));
                                }
                            }
                            DeleteBuilder<Behaviour, Integer> deleteBuilder = behaviourIntegerBaseDao.getDao().deleteBuilder();
                            // Matching is by currenttime alone, so any stored row carrying one of
                            // these values is deleted.
                            deleteBuilder.where().in("currenttime", sent);
                            deleteBuilder.delete();
                            L.i("提交数据成功删除本地数据");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {

                    }
                }, false, false, BaseModel.class);
    }

}
