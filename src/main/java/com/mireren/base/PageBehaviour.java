/*
 * Times each showing of a screen and turns it into a stored behaviour record. start() stamps the
 * time when the screen resumes. stop(), called on pause with the bundle from getBehaviour, builds
 * a Behaviour from that bundle, the signed-in user and the device, then saves it on a pool thread.
 * A stop with no start before it, or with no "interfacename", records nothing.
 */
package com.mireren.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.mireren.bean.Behaviour;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.AppUtil;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.L;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records how long a screen was shown, for the screens that name themselves in getBehaviour
 * ("interfacename"). The records go to the behaviour table, which the upload service sends on.
 */
class PageBehaviour {

    /**
     * Null until start() runs, and set back to null after each record, so a second stop without a
     * new start is ignored.
     */
    private String startTime;

    /**
     * Start and end times use this same pattern, down to the second, so the two can be compared as
     * text.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    void start() {
        startTime = now();
    }

    void stop(Context context, Bundle bundle) {
        if (startTime == null || bundle == null || bundle.getString("interfacename") == null) {
            return;
        }
        // The save runs later on another thread, so it keeps the application context rather than
        // the screen.
        final Context appContext = context.getApplicationContext();
        final Behaviour behaviour = new Behaviour();
        // With no signed-in user, the id is empty and islogin is "0"; otherwise the record gets
        // the user's id and "1".
        behaviour.setUserid(AppConfig.loginUserinfo == null ? "" : AppConfig.loginUserinfo.getUserid());
        behaviour.setIslogin(AppConfig.loginUserinfo == null ? "0" : "1");
        behaviour.setInterfacename(bundle.getString("interfacename"));
        behaviour.setIncidentname(bundle.getString("incidentname", ""));
        behaviour.setClickContent(bundle.getString("clickcontent", ""));
        behaviour.setStarttime(startTime);
        behaviour.setEndtime(now());
        // Reuses the end time rather than reading the clock a third time.
        behaviour.setCurrenttime(behaviour.getEndtime());
        behaviour.setDeviceuuid("" + AppUtil.getOnly(null));
        behaviour.setDevicename(Build.BRAND + "—" + Build.MODEL);
        behaviour.setDevicetoken("" + AppConfig.DEVICE_TOKEN);
        behaviour.setPlatform("android");
        behaviour.setVersion("" + DeviceUtils.getVersionName(appContext));
        // Cleared before the save is queued, so only the next start() allows another record.
        startTime = null;
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new DAO is made for each save; on an SQLException the record is logged and
                    // dropped.
                    new BaseDaoImpl<Behaviour, Integer>(appContext, Behaviour.class).save(behaviour);
                } catch (SQLException e) {
                    L.e("PageBehaviour", "save failed: " + e.getMessage());
                }
            }
        });
    }
}
