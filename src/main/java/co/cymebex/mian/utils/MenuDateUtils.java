/*
 * Fetches a Theme response from the server and stores its three lists in three local tables, then
 * reports the outcome. initMenuDate sends the request; on success a pool thread rewrites the
 * tables and sends SUCCESS or FILD to mHandler. mHandler then calls the registered
 * InitMenuDateCallBack and posts a REFRESH_TAB_ICON message on RxBus. isRun blocks a new request
 * while one is pending, and the single instance keeps the Context it was first created with.
 */
package co.cymebex.mian.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import co.cymebex.mian.bean.Theme;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.mireren.bean.BaseModel;
import com.mireren.bean.ThemeIndex;
import com.mireren.bean.ThemeIndexTitle;
import com.mireren.bean.ThemeItem;
import com.mireren.db.BaseDaoImpl;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.L;
import com.yanzhenjie.nohttp.rest.Response;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * @function 主界面数据处理工具类
 */

public class MenuDateUtils {

    /**
     * Public static instance created lazily; later getInstaces calls return it and ignore their
     * Context argument.
     */
    public static MenuDateUtils ryDialogUtils;

    public static MenuDateUtils getInstaces(Context context) {
        if (ryDialogUtils == null) {
            ryDialogUtils = new MenuDateUtils(context);
        }
        return ryDialogUtils;
    }



    public Context context;
    public MenuDateUtils(Context context) {
        this.context = context;
    }
    // 定义数据Dao
    BaseDaoImpl<ThemeItem, Integer> themeItem;
    BaseDaoImpl<ThemeIndex, Integer> themeIndex;
    BaseDaoImpl<ThemeIndexTitle, Integer> themeIndexTitle;


    /**
     * Message codes sent from the pool thread to mHandler to report the outcome of the table
     * rewrite.
     */
    private final int SUCCESS =1000; // 成功
    private final int FILD =10002; // 失败

    /**
     * 初始化 MenuDate
     */
    public void initMenuDate() {
        // The three DAOs are rebuilt on every call, even when isRun makes the call skip the
        // request.
        themeItem = new BaseDaoImpl<ThemeItem, Integer>(context, ThemeItem.class);
        themeIndex = new BaseDaoImpl<ThemeIndex, Integer>(context, ThemeIndex.class);
        themeIndexTitle = new BaseDaoImpl<ThemeIndexTitle, Integer>(context, ThemeIndexTitle.class);
        // isRun is set before the request and cleared by onFailed or by mHandler's SUCCESS or FILD
        // case, so calls made in between send nothing.
        if (!isRun) {
            isRun = true;
            Map<String, String> map = new HashMap<String, String>();
            CallServer.getInstance().request(6035, HttpIntent.getInstance().netPostParams(map, UrlConfig.GET_APP_ICON, context), new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response, Object model) {
                    // 获取数据成功
                    final Theme theme = (Theme) model;
                    // The database work runs on the thread pool, and its result reaches mHandler's
                    // thread only as a message.
                    MyThreadPool.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The tables are replaced in a chain: each is cleared and refilled
                                // only if its list is non-empty, and only after the previous table
                                // was written. A null or empty list stops the chain and reports
                                // failure through mHandler. Tables already written
                                // stay replaced.
                                if (theme.getData().getList_news() == null) {
                                    mHandler.sendEmptyMessage(FILD);
                                } else if (theme.getData().getList_news().size() == 0) {
                                    mHandler.sendEmptyMessage(FILD);
                                } else {
                                    // If saveOrUpdate throws a SQLException partway through, the
                                    // rows saved so far remain and FILD is reported.
                                    themeItem.delete("tb_theme");
                                    for (int i = 0; i < theme.getData().getList_news().size(); i++) {
                                        themeItem.saveOrUpdate(theme.getData().getList_news().get(i));
                                    }

                                    if (theme.getData().getList_index_news() == null) {
                                        mHandler.sendEmptyMessage(FILD);

                                    } else if (theme.getData().getList_index_news().size() == 0) {
                                        mHandler.sendEmptyMessage(FILD);
                                    } else {
                                        themeIndex.delete("tb_theme_index");
                                        for (int i = 0; i < theme.getData().getList_index_news().size(); i++) {
                                            themeIndex.saveOrUpdate(theme.getData().getList_index_news().get(i));
                                        }
                                        if (theme.getData().getClassify_list() == null) {
                                            mHandler.sendEmptyMessage(FILD);
                                        } else if (theme.getData().getClassify_list().size() == 0) {
                                            mHandler.sendEmptyMessage(FILD);
                                        } else {
                                            themeIndexTitle.delete("tb_theme_index_title");
                                            for (int i = 0; i < theme.getData().getClassify_list().size(); i++) {
                                                themeIndexTitle.saveOrUpdate(theme.getData().getClassify_list().get(i));
                                            }
                                            // Reached only when all three lists are non-null and
                                            // non-empty and every table was written.
                                            L.e("数据保存正常");
                                            Message mag = new Message();
                                            mag.what = SUCCESS;
                                            mHandler.sendMessage(mag);
                                        }
                                    }
                                }
                            } catch (SQLException e) {
                                // A database error at any table is reported as FILD, the same as a
                                // null or empty list.
                                L.e("数据库保存异常");
                                Message mag = new Message();
                                mag.what = FILD;
                                mHandler.sendMessage(mag);
                            }
                        }
                    });

                }

                @Override
                public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        // 获取数据失败
                    if(initMenuDateCallBack!=null){
                        initMenuDateCallBack.fild();
                    }
                    // Cleared here so the next initMenuDate call can send a new request; unlike
                    // the FILD case in mHandler, this path posts no REFRESH_TAB_ICON message.
                    isRun = false;
                }
            }, true, true,Theme.class);
        }
    }

    /**
     * Created when the instance is constructed, so handleMessage runs on the Looper of the thread
     * that first called getInstaces, and that thread must have a Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    // The callback is read when the message is handled, so one set after
                    // initMenuDate but before the result arrives still receives it.
                    if(initMenuDateCallBack!=null){
                        initMenuDateCallBack.success();
                    }
                    // The tab-icon refresh is posted on both outcomes, each time with an empty
                    // string as obj.
                    Message mag2 = new Message();
                    mag2.obj = "";
                    mag2.what = BusConfig.REFRESH_TAB_ICON;
                    RxBus.getDefault().post(mag2);
                    isRun = false;
                    break;
                case FILD:
                    if(initMenuDateCallBack!=null){
                        initMenuDateCallBack.fild();
                    }
                    Message mag3 = new Message();
                    mag3.obj = "";
                    mag3.what = BusConfig.REFRESH_TAB_ICON;
                    RxBus.getDefault().post(mag3);
                    isRun = false;
                    break;

            }
        }
    };
    /**
     * Guard for initMenuDate; true from the start of a request until its failure or its SUCCESS or
     * FILD message is handled.
     */
    boolean isRun = false;

    /**
     * Only one callback is held: setting another replaces it, and while it is null results are not
     * reported to any caller.
     */
    private InitMenuDateCallBack initMenuDateCallBack;

    public void setInitMenuDateCallBack(InitMenuDateCallBack initMenuDateCallBack) {
        this.initMenuDateCallBack = initMenuDateCallBack;
    }

    /**
     * success follows a full rewrite of all three tables; fild follows a network failure, a null
     * or empty list, or a database error.
     */
    public interface InitMenuDateCallBack {
        void success();

        void fild();
    }
}
