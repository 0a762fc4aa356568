/*
 * Shows the about screen, with the app icon, a version label built from the installed package's
 * versionName, and handlers for calling the listed phone number and opening a web page at
 * UrlConfig.PROTOCOL_SOFTWARE. Five taps on the icon within three seconds open
 * CurrentVersionInfoActivity.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.utils.AppTools;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

public class AboutZTAvtivity extends ActivitySupport {

    @InjectView(R.id.app_icon)
    ImageView appIcon;
    @InjectView(R.id.app_name)
    TextView appName;
    @InjectView(R.id.info)
    TextView info;
    @InjectView(R.id.version)
    TextView version;
    @InjectView(R.id.textView4)
    TextView textView4;
    @InjectView(R.id.phone)
    TextView phone;

    /**
     * Uptime of the last five icon taps, oldest first; every slot is zero until tapped.
     */
    private long[] mHits = new long[5];
    private static final long DURATION = 3000;
    private static final int COUNTS = 5;//点击次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutzt);
        ButterKnife.inject(this);
        setCtenterTitle("关于赞途");

        //获取包管理器
        PackageManager pm = context.getPackageManager();
        try {
            //获取包信息
            PackageInfo packageInfo=null;
            // Flags 0 ask for no extra package data, and only versionName is read. The label
            // prefix depends on AppConfig.ISZENGSHI.
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (AppConfig.ISZENGSHI) {
                StrUtil.setText(version, "正式版本 " + packageInfo.versionName);
            } else {
                StrUtil.setText(version, "测试版本 " + packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, version 1.0.0 is shown with the same ISZENGSHI-based prefix.
            StrUtil.setText(version, "版本 1.0.0");
            if (AppConfig.ISZENGSHI) {
                StrUtil.setText(version, "正式版本 1.0.0");
            } else {
                StrUtil.setText(version, "测试版本  1.0.0");
            }
        }
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.login_icom_zt, appIcon, context);
        // Example: taps at uptime 10000, 10500, 11000, 11500 and 12000 leave mHits[0] at 10000,
        // which is not below 12000 - 3000 = 9000, so the fifth tap opens the page. A sixth tap at
        // 13100 finds 10500, still inside the window, and opens it again. Before five taps the
        // oldest slot is still 0, so the check fails while uptime exceeds three seconds.
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //每点击一次，就从自身位置，后一位开始，复值到前一位
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //给最后一位赋值为当前时间
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //第一个点击值早于（当前时间-3秒）
                if (mHits[0] < (SystemClock.uptimeMillis() - DURATION)) {
                    //那么点击事件就不会发生，点击的太慢了
                    return;
                }
                //满足条件
                Intent intent2 = new Intent(context, CurrentVersionInfoActivity.class);
                startActivity(intent2);
            }
        });

    }

    public void onCallMe(View view) {
        // The number is the phone TextView's current text, handed to AppTools.call.
        AppTools.call(context, phone.getText().toString());
    }

    public void onXUKE(View view) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        intent.putExtra("url", UrlConfig.PROTOCOL_SOFTWARE);
        startActivity(intent);
    }

}
