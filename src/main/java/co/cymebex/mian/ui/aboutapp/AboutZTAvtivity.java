/*
 * Builds the about screen: after the layout is bound, it writes the app's version name into the
 * version view, prefixed as a release or test build by AppConfig.ISZENGSHI, and loads the icon. It
 * also counts taps on the icon so that five taps within three seconds open
 * CurrentVersionInfoActivity. onCallMe dials whatever number the phone view shows, and onXUKE
 * opens WebLoadingActivity on a fixed URL.
 */
package co.cymebex.mian.ui.aboutapp;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.utils.AppTools;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

public class AboutZTAvtivity extends ActivitySupport {
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.phone)
    TextView phone;
    // 需要连续点击的次数
    private static final int COUNTS = 5;
    // 设置一个毫秒数，规定要完成点击的秒速
    private static final long DURATION = 3000;
    // 用来存放每次点击的时间
    private long[] mHits = new long[COUNTS];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutzt);
        // Must follow setContentView, because the binding looks the views up in the window that
        // the layout has just filled.
        ButterKnife.bind(this);
        setCtenterTitle("关于赞途");
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks for no optional package data; only versionName is read here.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            if (AppConfig.ISZENGSHI) {
                StrUtil.setText(version, "正式版本 " + info.versionName);
            } else {
                StrUtil.setText(version, "测试版本 " + info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This text is overwritten at once by one of the branches below, so only the prefixed
            // 1.0.0 text stays.
            StrUtil.setText(version, "版本 1.0.0");
            if (AppConfig.ISZENGSHI) {
                StrUtil.setText(version, "正式版本 1.0.0");
            } else {
                StrUtil.setText(version, "测试版本  1.0.0");
            }
        }

        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.app_icon, appIcon, context);
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the window left by one, dropping the oldest tap, and the newest tap goes
                // in the last slot.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Example: taps at uptimes 10000, 10500, 11000, 11800 and 12500 leave mHits[0] =
                // 10000, which is at least 12500 - 3000 = 9500, so the screen opens. The array is
                // not cleared afterwards, so a sixth quick tap opens it again.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    Intent intent = new Intent(context, CurrentVersionInfoActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    public void onCallMe(View view) {
        //得到电话号码
        AppTools.call(context, phone.getText().toString(), new OnAdapterToastListener() {
            @Override
            public void onSuccess(String message) {
                showToastSuccess(message);
            }

            @Override
            public void onFiled(String msg) {
                showToastFiled(msg);
            }
        });

    }

    public void onXUKE(View view) {
        Intent intent = new Intent(context, WebLoadingActivity.class);
        // The page address travels under the extra key "url".
        intent.putExtra("url", UrlConfig.PROTOCOL_SOFTWARE);
        startActivity(intent);
    }
}
