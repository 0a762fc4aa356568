/*
 * Shows a locally saved splash ad image with a countdown, then opens IndexFragment. A pool thread
 * reads "stay_time" from preferences and posts one AUTO message per second to the main-thread
 * handler, which updates the countdown text, and finally posts one OVER message. OVER opens the
 * main screen unless the user already tapped the skip text or the ad, which set isRun. Tapping the
 * image when "is_useurl" is "1" rebuilds the stored ad record and hands it to AdvertisingUtils.
 * The volatile destroyed flag stops both the loop and the handler once the activity is destroyed.
 */
package co.cymebex.mian.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.utils.AdvertisingUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PFileUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.io.File;

public class AdvertisingActivity extends ActivitySupport {


    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.info)
    TextView  info;


    /**
     * AUTO carries the remaining seconds as a boxed int in obj; OVER's obj is never read.
     */
    private final int AUTO=100;
    private final int OVER=101;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage may touch views.
     */
    private Handler mhandler=new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // removeCallbacksAndMessages in onDestroy clears only what is already queued, and the
            // worker can still send one more message afterwards; this check drops it.
            if (destroyed) return;
            switch (msg.what) {
                case AUTO:
                    // For example, obj 3 shows "3秒后跳转".
                    StrUtil.setText(info,(int)msg.obj+"秒后跳转");
                    break;
                case OVER:
                    // isRun is true once the user has tapped skip or the ad, and navigation has
                    // already happened; showing the skip label avoids starting IndexFragment a
                    // second time.
                    if (!isRun){
                        startActivity(new Intent(context, IndexFragment.class)
                                .putExtra("iswelcome", true)
                        );
                        finish();
                    }else
                    {
                        StrUtil.setText(info,"跳过本页");
                    }
                    break;
            }
        }
    };

    /**
     * isRun is read and written only on the main thread; destroyed is volatile because the worker
     * thread polls it.
     */
    boolean isRun=false;
    private volatile boolean destroyed=false;

    /**
     * 欢迎页存下的启动页广告图片在时为 true
     */
    public static boolean hasAd(LCSharedPreferencesHelper sharedPreferencesHelper) {
        String path = sharedPreferencesHelper.getValue("filename");
        return !TextUtils.isEmpty(path) && new File(PFileUtils.getSDPathFILE() + path).isFile();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the queue is cleared so the worker loop stops and any message it
        // sends later is ignored.
        destroyed=true;
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        setRemoveTitle();
        ButterKnife.bind(this);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This marks the ad as handled so the later OVER message does not navigate again.
                isRun=true;
                startActivity(new Intent(context, IndexFragment.class)
                        .putExtra("iswelcome", true)
                );
                finish();
            }
        });
        String path= sharedPreferencesHelper.getValue("filename");
        File file=new File(PFileUtils.getSDPathFILE()+ path);
        PImageLoaderUtils.getInstance().displayIMGLocalFile(file,img, context);

        // The countdown sleeps on a pool thread so the UI thread is never blocked; every view
        // update goes through mhandler.
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // Trace with stay_time 3: AUTO 3 is sent at once, AUTO 2 after 1 s, AUTO 1 after 2
                // s, the loop stops at 1, and OVER follows immediately, so navigation comes about
                // 2 s in. With 0 or less, no AUTO is sent and OVER is posted at once.
                int showTime= StrUtil.parseInt(sharedPreferencesHelper.getValue("stay_time"));
                if (showTime>0){
                    Message auto=new Message();
                    auto.what=AUTO;
                    auto.obj=showTime;
                    mhandler.sendMessage(auto);
                }
                while (showTime>1 && !destroyed)
                {
                    try {
                        // Interruption is swallowed, and the count still drops by one.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    showTime--;
                    Message auto=new Message();
                    auto.what=AUTO;
                    auto.obj=showTime;
                    mhandler.sendMessage(auto);
                }
                Message over=new Message();
                over.what=OVER;
                over.obj="";
                mhandler.sendMessage(over);
            }
        });
       img.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              //点击广告图片进入广告页面
               String is_useurl=sharedPreferencesHelper.getValue("is_useurl");
               // Only the exact string "1" makes the image act as a link; any other value leaves
               // the tap without effect.
               if("1".equals(is_useurl)){
                   // The activity is not finished on this path, so when OVER arrives it only
                   // switches the text to the skip label.
                   isRun=true;
                   // The ad record is rebuilt field by field from the same preference keys used
                   // elsewhere in this activity, because only those values are kept between
                   // launches.
                   FindAdsModel.DataBean.ListBean currentListBean=new FindAdsModel.DataBean.ListBean();

                   currentListBean.setAds_name(sharedPreferencesHelper.getValue("ads_name"));
                   currentListBean.setAds_type(sharedPreferencesHelper.getValue("ads_type"));
                   currentListBean.setAds_url(sharedPreferencesHelper.getValue("ads_url"));
                   currentListBean.setMedia_url(sharedPreferencesHelper.getValue("media_url"));
                   currentListBean.setAds_content(sharedPreferencesHelper.getValue("ads_content"));
                   currentListBean.setStart_time(sharedPreferencesHelper.getValue("start_time"));
                   currentListBean.setEnd_time(sharedPreferencesHelper.getValue("end_time"));
                   currentListBean.setStay_time(sharedPreferencesHelper.getValue("stay_time"));
                   currentListBean.setIs_useurl(sharedPreferencesHelper.getValue("is_useurl"));
                   currentListBean.setBrand_id(sharedPreferencesHelper.getValue("brand_id"));
                   currentListBean.setBrand_name(sharedPreferencesHelper.getValue("brand_name"));
                   currentListBean.setUrl_type(sharedPreferencesHelper.getValue("url_type"));
                   currentListBean.setCate_id(sharedPreferencesHelper.getValue("cate_id"));
                   currentListBean.setPost_id(sharedPreferencesHelper.getValue("post_id"));
                   currentListBean.setTopic_id(sharedPreferencesHelper.getValue("topic_id"));
                   currentListBean.setTopic_name(sharedPreferencesHelper.getValue("topic_name"));
                   currentListBean.setTopic_img(sharedPreferencesHelper.getValue("topic_img"));
                   currentListBean.setGoods_name(sharedPreferencesHelper.getValue("goods_name"));
                   currentListBean.setGoods_price(sharedPreferencesHelper.getValue("goods_price"));
                   currentListBean.setGoods_images(sharedPreferencesHelper.getValue("goods_images"));
                   currentListBean.setIs_share(sharedPreferencesHelper.getValue("is_share"));

                   AdvertisingUtils.getInstaces(AdvertisingActivity.this).advIntent(currentListBean);



               }
           }
       });



    }
}
