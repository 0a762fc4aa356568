/*
 * Records user interactions as Behaviour rows in the local database. Subclass listeners fill a
 * Bundle from getMyBundle in their callback and pass it to saveBehavIourInfo. That method adds
 * user, login, device, version and time fields and saves the row through the DAO built in the
 * constructor.
 */
package co.cymebex.mian.model;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.mireren.bean.Behaviour;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;
import com.mireren.utils.AppUtil;
import com.mireren.utils.DateUtil;
import com.mireren.utils.DeviceUtils;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.StrUtil;

import java.sql.SQLException;

/**
 * 行为数据保存
 * <p>
 * 作为点击事件的基类，统一处理，统一保存
 */
public class BehavIourSave {
    private Context context;
    private BaseDaoImpl<Behaviour, Integer> behavioursDao = null;

    /**
     * Builds the Behaviour DAO once per listener, so every save on this instance goes through it.
     */
    public BehavIourSave(Context context) {
        this.context = context;
        if (behavioursDao == null) {
            behavioursDao = new BaseDaoImpl<Behaviour, Integer>(context, Behaviour.class);
        }
    }

    /**
     * Saves nothing unless the Bundle holds both interfacename and incidentname; clickcontent is
     * optional.
     */
    protected void saveBehavIourInfo(Bundle myBundle) {
        //必要条件
        if (myBundle.getString("interfacename") == null) {
            return;
        }
        if (myBundle.getString("incidentname") == null) {
            return;
        }

        Behaviour behaviour = new Behaviour();
        try {
            // Falls back to an empty user id when reading it throws, for example when
            // loginUserinfo is null.
            behaviour.setUserid(AppConfig.loginUserinfo.getUserid());
        } catch (Exception e) {
            behaviour.setUserid("");
        }
        behaviour.setInterfacename("" + myBundle.getString("interfacename"));
        // Adds the stored TimeSync offset to the current timestamp before formatting, so an offset
        // of 30 and a stamp of 1000 give 1030. Formatting the current time to seconds first drops
        // any finer precision.
        behaviour.setCurrenttime(DateUtil.timeStamp2Date("" + (new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getIntValue("TimeSync") + StrUtil.parseInt(DateUtil.date2TimeStamp(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"))), "yyyy-MM-dd HH:mm:ss"));
        behaviour.setIncidentname("" + myBundle.getString("incidentname"));
        if (AppConfig.loginUserinfo == null) {
            behaviour.setIslogin("0");
        } else {
            behaviour.setIslogin("1");
        }
        behaviour.setDeviceuuid("" + AppUtil.getOnly(null));
        String deviceName = android.os.Build.BRAND + "—" + android.os.Build.MODEL;
        behaviour.setDevicename("" + deviceName);
        behaviour.setDevicetoken("" + AppConfig.DEVICE_TOKEN);
        behaviour.setPlatform("android");
        behaviour.setVersion("" + DeviceUtils.getVersionName(context));
        behaviour.setStarttime("");
        behaviour.setEndtime("");
        if (myBundle.getString("clickcontent") == null) {
            behaviour.setClickContent("");
        } else {
            behaviour.setClickContent(myBundle.getString("clickcontent"));
        }
        L.e("点击按钮行为="+behaviour.toString());
        // A failed save is only printed, so the click handling that called this still completes.
        try {
            behavioursDao.save(behaviour);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }
    private Bundle myBundle = null;

    /**
     * Creates the Bundle on first use and then returns the same one, so keys set on one event stay
     * on the next unless replaced.
     */
    public Bundle getMyBundle() {
        if (myBundle == null) {
            myBundle = new Bundle();
        }
        return myBundle;
    }

    public void setMyBundle(Bundle myBundle) {
        this.myBundle = myBundle;
    }
}
