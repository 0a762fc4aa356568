/*
 * Holds the logged-in user in the static AppConfig.loginUserinfo and loads it from the local
 * database the first time it is read.
 */
package co.cymebex.mian.utils;

import android.content.Context;

import com.mireren.bean.LoginUserinfo;
import com.mireren.db.BaseDaoImpl;
import com.mireren.global.AppConfig;

import java.sql.SQLException;
import java.util.List;

public class UserInfoUtils {
    public static UserInfoUtils ryDialogUtils;
    Context context;
    BaseDaoImpl<LoginUserinfo,Integer> loginUserInfoDao;
    public UserInfoUtils(Context context) {
        this.context = context;
    }
    /**
     * The context passed on the first call is kept for good; contexts passed on later calls are
     * ignored.
     */
    public static UserInfoUtils getInstaces(Context context) {
        if (ryDialogUtils == null) {
            ryDialogUtils = new UserInfoUtils(context);
        }
        return ryDialogUtils;
    }
    /**
     * Only the first stored row is used. An empty table or a SQLException leaves the value null,
     * and the query runs again on every later call until a user is set.
     */
    public LoginUserinfo getInitData(){
        if (AppConfig.loginUserinfo==null) {
            loginUserInfoDao = new BaseDaoImpl<>(context,LoginUserinfo.class);
            try {
                List<LoginUserinfo> infoList = loginUserInfoDao.queryAll();
                if(infoList.size()>0){
                    AppConfig.loginUserinfo = infoList.get(0);
                }
            } catch (SQLException e) {
            }
        }
        return AppConfig.loginUserinfo;
    }
    public void setUserInfo(LoginUserinfo loginUserinfo) {
        AppConfig.loginUserinfo = loginUserinfo;
    }
}
