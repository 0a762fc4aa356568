/*
 * Shows the start picture, sends the start-page ad request at creation and, once the picture
 * animation ends, asks for four permissions before routing the user. Routing reads the stored
 * login user from the local database: a stored user goes to IndexFragment or AdvertisingActivity,
 * and no user or a query failure goes to SplashActivity. The ad response is handled separately on
 * a pool thread, which downloads the ad image and then writes its fields into the same preferences
 * that the ad check reads. Routing therefore uses only an ad saved by an earlier launch.
 */
package co.cymebex.mian.ui.welcome;

import android.Manifest.permission;
import android.os.Bundle;
import android.text.TextUtils;

import co.cymebex.R;
import co.cymebex.mian.bean.AdsQiDongYe;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.mireren.base.ActivitySupport;
import com.mireren.db.BaseDaoImpl;
import com.mireren.bean.LoginUserinfo;
import com.mireren.global.AppConfig;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.ActivityPageManager;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PFileUtils;
import com.mireren.widget.StartPic;
import com.nineoldandroids.animation.Animator;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class WelcomeActivity extends ActivitySupport{
    StartPic welcome;
    private static final int INTENT = 1000;
    private static final int REQUECT_CODE_SDCARD = 2;
    private static final int REQUECT_CODE_READ_PHONE = 3;
    private static final int ACCESS_NETWORK_STATE = 1002;
    private static final int QIDONGPING = 1003;
    /**
     * One preferences helper on the MIREREN file, shared by the ad check in onCreate and by the
     * background ad writer in onSucceedV2.
     */
    LCSharedPreferencesHelper lcSharedPreferencesHelper;
    BaseDaoImpl<LoginUserinfo, Integer> loginUserInfoDao;
    // 本次启动前已存下启动页广告；本次取到的广告留到下次启动
    boolean hasAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setRemoveTitle();


        lcSharedPreferencesHelper=new LCSharedPreferencesHelper(context, LCSharedPreferencesHelper.MIREREN);
        // Read before the request on the next line is sent, so an ad fetched during this launch
        // cannot change this launch's route.
        hasAd = AdvertisingActivity.hasAd(lcSharedPreferencesHelper);
        // Posts an empty parameter map; the parsed AdsQiDongYe reply comes back through
        // onSucceedV2 tagged with QIDONGPING.
        request(QIDONGPING, HttpIntent.getInstance().netPostParams(new HashMap<String, String>(), UrlConfig.GET_QIDONGPING, context), false, false, AdsQiDongYe.class);
        welcome = (StartPic) findViewById(R.id.welcome);
        // The image is set and the listener attached here, and the rest of the startup flow waits
        // for this animation to end.
        welcome.setStartPicImage(R.mipmap.index_kl);
        welcome.setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Permissions are requested only after the start picture animation ends. The
                // callback gets true only if all four are granted, and any refusal closes this
                // screen without reading the stored user.
                RxPermissions.getInstance(context).request(permission.WRITE_EXTERNAL_STORAGE,permission.READ_PHONE_STATE,permission.INTERNET,permission.ACCESS_NETWORK_STATE).subscribe(b -> {
                    if (b) {
                        setInitData();
                    }else {
                        finish();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    // 读取本地保存的登录用户，有则直接进入首页（存有启动页广告时先进广告页），否则进入引导页
    public void setInitData() {
        // A new DAO is built on each call, bound to the LoginUserinfo table.
        loginUserInfoDao = new BaseDaoImpl<>(WelcomeActivity.this, LoginUserinfo.class);
        try {
            List<LoginUserinfo> loginUserinfos = loginUserInfoDao.queryAll();
            // A null result is treated like an empty table and opens SplashActivity.
            if (loginUserinfos == null) {
                mIntent(context,SplashActivity.class);
            }else if (loginUserinfos.size() > 0) {
                // The first stored row becomes the logged-in user, and any further rows are
                // ignored.
                AppConfig.loginUserinfo=loginUserinfos.get(0);
                // Any open IndexFragment page is closed before a new one is started from here.
                ActivityPageManager.getInstance().finishActivity(IndexFragment.class);
                // With an ad saved by an earlier launch, hasAd is true and AdvertisingActivity
                // opens; otherwise IndexFragment opens directly.
                mIntent(context, hasAd ? AdvertisingActivity.class : IndexFragment.class);
                finish();
            }else {
                mIntent(context,SplashActivity.class);
                finish();
            }
        }catch (SQLException e) {
            L.e("自动登录异常");
            mIntent(context,SplashActivity.class);
            finish();
        }
    }

    // 启动页广告：图片下载完后连同各字段一起存下，下次启动时由 AdvertisingActivity 展示
    @Override
    public void onSucceedV2(int what, Object model) {
        // A reply for any other request code yields null, so only the QIDONGPING reply can reach
        // the download below.
        final AdsQiDongYe.DataEntity ad = what == QIDONGPING ? ((AdsQiDongYe) model).getData() : null;
        // A missing data entry or an empty media URL returns without touching the stored ad.
        if (ad == null || TextUtils.isEmpty(ad.getMedia_url())) {
            return;
        }
        // The download and the preference writes run on a pool thread, off the main thread.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The local name is the text after the last slash, so a URL ending in
                // /img/start.jpg gives start.jpg; a URL with no slash gives index 0 and keeps the
                // whole string.
                String filename = ad.getMedia_url().substring(ad.getMedia_url().lastIndexOf('/') + 1);
                // Both streams are closed by try-with-resources even when the copy throws; a file
                // with the same name under the SD path is overwritten.
                try (InputStream in = new URL(ad.getMedia_url()).openStream();
                     OutputStream out = new FileOutputStream(PFileUtils.getSDPathFILE() + filename)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at end of stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    L.e("启动页广告图片下载失败");
                    // Returning here skips every write below, so the fields of a previously saved
                    // ad stay as they were.
                    return;
                }
                // The fields are stored only after the image is fully on disk, so a saved ad
                // always names a file that was downloaded.
                lcSharedPreferencesHelper.putValue("stay_time", ad.getStay_time());
                lcSharedPreferencesHelper.putValue("is_useurl", ad.getIs_useurl());
                lcSharedPreferencesHelper.putValue("ads_name", ad.getAds_name());
                lcSharedPreferencesHelper.putValue("ads_type", ad.getAds_type());
                lcSharedPreferencesHelper.putValue("ads_url", ad.getAds_url());
                lcSharedPreferencesHelper.putValue("media_url", ad.getMedia_url());
                lcSharedPreferencesHelper.putValue("ads_content", ad.getAds_content());
                lcSharedPreferencesHelper.putValue("start_time", ad.getStart_time());
                lcSharedPreferencesHelper.putValue("end_time", ad.getEnd_time());
                // The numeric brand id, url type and share flag are turned into strings with + ""
                // before being stored.
                lcSharedPreferencesHelper.putValue("brand_id", ad.getBrand_id() + "");
                lcSharedPreferencesHelper.putValue("brand_name", ad.getBrand_name());
                lcSharedPreferencesHelper.putValue("url_type", ad.getUrl_type() + "");
                lcSharedPreferencesHelper.putValue("cate_id", ad.getCate_id());
                lcSharedPreferencesHelper.putValue("post_id", ad.getPost_id());
                lcSharedPreferencesHelper.putValue("topic_id", ad.getTopic_id());
                lcSharedPreferencesHelper.putValue("topic_name", ad.getTopic_name());
                lcSharedPreferencesHelper.putValue("topic_img", ad.getTopic_img());
                lcSharedPreferencesHelper.putValue("goods_name", ad.getGoods_name());
                lcSharedPreferencesHelper.putValue("goods_price", ad.getGoods_price());
                lcSharedPreferencesHelper.putValue("goods_images", ad.getGoods_images());
                lcSharedPreferencesHelper.putValue("is_share", ad.getIs_share() + "");
                // Stored last; it names the downloaded file to show on the next launch.
                lcSharedPreferencesHelper.putValue("filename", filename);
            }
        });
    }
}
