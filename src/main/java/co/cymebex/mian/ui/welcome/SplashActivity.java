/*
 * Decides on each launch whether to show the guide pages by comparing the installed versionCode
 * with the one kept in sharedPreferencesHelper. When they match, the activity forwards and
 * finishes at once. When they differ, init registers push, stores the current versionCode and
 * builds the pager. The page-change listener then keeps the four indicator dots and the start
 * button in step with the page shown. Because the code is stored before the guide is seen, a
 * version counts as seen once init starts, not when the guide ends.
 */
package co.cymebex.mian.ui.welcome;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import co.cymebex.R;

import com.mireren.base.ActivitySupport;
import com.mireren.global.AppConfig;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;

import java.util.ArrayList;

/**
 * First-launch guide. If this build's versionCode is already stored, it goes straight on to
 * the kept splash ad or IndexFragment. Otherwise it sets up push and shows four guide pages.
 */
public class SplashActivity extends ActivitySupport {
    /**
     * Filled in onCreate from the package manager; its versionCode is both the value compared and
     * the value stored.
     */
    PackageInfo pi = null;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.now_tiyan)
    Button nowTiyan;
    @BindView(R.id.one_index)
    ImageView oneIndex;
    @BindView(R.id.two_index)
    ImageView twoIndex;
    @BindView(R.id.three_index)
    ImageView threeIndex;
    @BindView(R.id.four_index)
    ImageView fourIndex;
    /**
     * The four guide pages, in display order; MyPagerAdapter is given this same list.
     */
    ArrayList<View> viewLists = new ArrayList<View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spash_layout);
        ButterKnife.bind(this);
        PackageManager manager = context.getPackageManager();
        try {
            pi = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // True only when a code is stored and it equals versionCode written as a string. For
        // example, a stored "12" with versionCode 12 gives true. After an update to versionCode 13
        // it gives false, so the guide shows once for each new version.
        boolean isOddBuildVersion = !TextUtils.isEmpty(sharedPreferencesHelper.getValue("isfirst_index_code")) && sharedPreferencesHelper.getValue("isfirst_index_code").equals(pi.versionCode + "");
        if (isOddBuildVersion) {
            // The kept splash ad, if any, or else IndexFragment is started here as an activity.
            Intent intent = new Intent(this, AdvertisingActivity.hasAd(sharedPreferencesHelper) ? AdvertisingActivity.class : IndexFragment.class);
            startActivity(intent);
            // Finishing takes the splash off the back stack, so pressing Back on the next screen
            // does not return here.
            this.finish();
        } else {
            init();
        }

    }
    /**
     * Resumes push delivery only when it is stopped; otherwise the call does nothing.
     */
    public void resumePush() {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    /**
     * Runs only on a launch whose versionCode differs from the stored one. Push setup comes first,
     * then the versionCode is saved, then the button and pages are prepared.
     */
    private void init(){
        setRemoveTitle();
        // Debug logging is on exactly when AppConfig.ISZENGSHI is false.
        JPushInterface.setDebugMode(!AppConfig.ISZENGSHI);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(context);
        sharedPreferencesHelper.putBoolean("isNotify", true);
        // The registration id is read right after init and kept in the shared
        // AppConfig.DEVICE_TOKEN.
        AppConfig.DEVICE_TOKEN = JPushInterface.getRegistrationID(context);
        resumePush();
        L.e(AppConfig.DEVICE_TOKEN + "++++++++jpush+++++++++++++++++++++++++");
        sharedPreferencesHelper.putValue("isfirst_index_code", pi.versionCode + "");
        // The start button stays hidden until the last page is selected. Its click skips the ad
        // check made in onCreate and goes straight to IndexFragment.
        nowTiyan.setVisibility(View.GONE);
        nowTiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, IndexFragment.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });

        // Each page is inflated without a parent and shows a picture and a text image, both mipmap
        // resources loaded through PImageLoaderUtils.
        View view1 = LayoutInflater.from(context).inflate(R.layout.index_one, null);
        ImageView index_one = (ImageView) view1.findViewById(R.id.onelayout);
        ImageView txt_one = (ImageView) view1.findViewById(R.id.onelayout_txt);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.index_1, index_one, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.text_1, txt_one, context);

        View view2 = LayoutInflater.from(context).inflate(R.layout.index_two, null);
        ImageView index_two = (ImageView) view2.findViewById(R.id.twolayout);
        ImageView txt_two = (ImageView) view2.findViewById(R.id.twolayout_txt);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.index_2, index_two, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.text_2, txt_two, context);

        View view3 = LayoutInflater.from(context).inflate(R.layout.index_three, null);
        ImageView index_three = (ImageView) view3.findViewById(R.id.threelayout);
        ImageView txt_three = (ImageView) view3.findViewById(R.id.threelayout_txt);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.index_3, index_three, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.text_3, txt_three, context);

        View view4 = LayoutInflater.from(context).inflate(R.layout.index_four, null);
        ImageView index_four = (ImageView) view4.findViewById(R.id.fourlayout);
        ImageView txt_four = (ImageView) view4.findViewById(R.id.fourlayout_txt);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.index_4, index_four, context);
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.text_4, txt_four, context);

        // Pages are added in the order one, two, three, four. The positions in onPageSelected
        // refer to this order, so position 0 shows view1.
        viewLists.add(view1);
        viewLists.add(view2);
        viewLists.add(view3);
        viewLists.add(view4);
        MyPagerAdapter adapter = new MyPagerAdapter(viewLists);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each of the four positions selects its own dot and clears the other three; only
                // position 3, the last page, shows the start button.
                if (i == 3) {
                    nowTiyan.setVisibility(View.VISIBLE);
                    oneIndex.setBackgroundResource(R.mipmap.dian);
                    twoIndex.setBackgroundResource(R.mipmap.dian);
                    threeIndex.setBackgroundResource(R.mipmap.dian);
                    fourIndex.setBackgroundResource(R.mipmap.dian_select);
                } else if (i == 0) {
                    nowTiyan.setVisibility(View.GONE);
                    oneIndex.setBackgroundResource(R.mipmap.dian_select);
                    twoIndex.setBackgroundResource(R.mipmap.dian);
                    threeIndex.setBackgroundResource(R.mipmap.dian);
                    fourIndex.setBackgroundResource(R.mipmap.dian);
                } else if (i == 1) {
                    nowTiyan.setVisibility(View.GONE);
                    oneIndex.setBackgroundResource(R.mipmap.dian);
                    twoIndex.setBackgroundResource(R.mipmap.dian_select);
                    threeIndex.setBackgroundResource(R.mipmap.dian);
                    fourIndex.setBackgroundResource(R.mipmap.dian);
                } else if (i == 2) {
                    nowTiyan.setVisibility(View.GONE);
                    oneIndex.setBackgroundResource(R.mipmap.dian);
                    twoIndex.setBackgroundResource(R.mipmap.dian);
                    threeIndex.setBackgroundResource(R.mipmap.dian_select);
                    fourIndex.setBackgroundResource(R.mipmap.dian);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    /**
     * Pager adapter over a fixed list of views that are already built. Each page's view is also
     * its key object: it is added to the container when instantiated and removed when destroyed.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> viewLists;

        public MyPagerAdapter() {
            super();
        }

        public MyPagerAdapter(ArrayList<View> viewLists) {
            super();
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            // The page count follows the list size, which is four here.
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // An identity comparison works because instantiateItem returns the view itself as the
            // key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is added and returned, so a page is only reattached, never
            // rebuilt.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position rather than through object; here both refer to the same
            // view.
            container.removeView(viewLists.get(position));
        }

    }
}
