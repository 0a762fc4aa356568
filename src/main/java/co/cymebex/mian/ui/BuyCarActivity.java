/*
 * Lists car brands in a grid and promotional images in a view pager, each filled from its own
 * network request sent in onCreate through HttpMethods with a ProgressSubscriber. Tapping a brand
 * shows a loading dialog, asks GPSUtils for location permission and a fix, and opens StoreActivity
 * with the brand's pbid, its name and a "longitude,latitude" string. When the fix fails, by error
 * code or through onFild, the store screen still opens with an empty lnglat; a null location only
 * closes the dialog. Tapping an ad hands that item to AdvertisingUtils.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.adapter.BuyCarAdapter;
import co.cymebex.mian.ui.newcar.bean.CarStyle;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.model.OnLocationListener;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.GPSUtils;

import com.amap.api.location.AMapLocation;
import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.DialogUtil;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购车
 */
public class BuyCarActivity extends ActivitySupport {
    /**
     * Bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.cat_type_list)
    NoScrollGridView catTypeList;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buycar);
        setCtenterTitle("选择品牌");
        // Binding comes after setContentView, so the views exist, and before the requests, whose
        // callbacks use catTypeList and viewpager.
        ButterKnife.bind(this);
        // The two requests run independently; either callback may arrive first, as each touches
        // only its own view.
        getCarType();
        findAds();
    }

    private void findAds() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("type", "7");
        // On success the pager gets a new adapter built from the returned ad list; on error only
        // the base handling runs and the pager is left without an adapter.
        final ProgressSubscriber findAdsSub = new ProgressSubscriber<FindAdsModel>(context) {
            @Override
            public void onSuccess(final FindAdsModel findAdsModel) {
                super.onSuccess(findAdsModel);
                viewpager.setAdapter(new MyPagerAdapter(findAdsModel.getData().getList()));
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().findAds(findAdsSub, requestMap, context);
    }

    /**
     * Pages one ImageView per ad; each view is its own page key, created on demand and removed
     * when the pager drops it.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<FindAdsModel.DataBean.ListBean> mFindAds;

        public MyPagerAdapter(List<FindAdsModel.DataBean.ListBean> findAds) {
            mFindAds = findAds;
        }

        @Override
        public int getCount() {
            // An empty ad list gives a pager with no pages.
            return mFindAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView mImageView = new ImageView(context);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Appending "" turns the URL into a String, so a null media URL is passed as the text
            // "null".
            PImageLoaderUtils.getInstance().displayIMG(mFindAds.get(position).getMedia_url()+"", mImageView, context);
            container.addView(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final, so each image's click opens the ad it was created for.
                    AdvertisingUtils.getInstaces(BuyCarActivity.this).advIntent(mFindAds.get(position));
                }
            });
            return mImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    private void getCarType() {
        HashMap<String, String> map = new HashMap<>();
        final ProgressSubscriber carTypeSub = new ProgressSubscriber<CarStyle>(context) {
            @Override
            public void onSuccess(final CarStyle carStyle) {
                super.onSuccess(carStyle);
                // The click listener is set only after the list arrives, so position indexes the
                // same list the grid shows.
                BuyCarAdapter buyCarAdapter = new BuyCarAdapter(context, carStyle.getData().getList());
                catTypeList.setAdapter(buyCarAdapter);
                catTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // The dialog opened here is closed at the start of onMessage and in
                        // onFild.
                        DialogUtil.startDialogLoading(context);
                        GPSUtils.getGPSUtils(BuyCarActivity.this).getLocaltionPermissons();
                        // Each tap registers a listener that captures this tap's position and the
                        // brand list.
                        GPSUtils.getGPSUtils(BuyCarActivity.this).setOnLocationListener(new OnLocationListener() {
                            @Override
                            public void onMessage(AMapLocation location) {
                                L.e("定位成功");
                                DialogUtil.stopDialogLoading(context);
                                // A null location closes the dialog but opens nothing.
                                if (null != location) {
                                    //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                                    if (location.getErrorCode() == 0) {
                                        location.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表

                                        L.e(location.getLatitude() + "________________");
                                        L.e(location.getLongitude() + "_______________");
                                        location.getAccuracy();//获取精度信息
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                                        df.format(new Date(location.getTime()));
                                        L.e(location.getAddress());
                                        location.getCountry();//国家信息
                                        location.getProvince();//省信息
                                        location.getCity();//城市信息
                                        location.getDistrict();//城区信息
                                        location.getStreet();//街道信息
                                        location.getStreetNum();//街道门牌号信息
                                        location.getCityCode();//城市编码
                                        location.getAdCode();//地区编码

                                        Intent intent = new Intent(context, StoreActivity.class);
                                        // Longitude comes first: a fix at longitude 121.47 and
                                        // latitude 31.23 gives "121.47,31.23".
                                        intent.putExtra("lnglat", location.getLongitude() + "," + location.getLatitude());
                                        // pbid and name are turned into Strings by appending "",
                                        // so null values become "null".
                                        intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                        intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                        startActivity(intent);
                                    } else {
                                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                                        Log.e("AmapError", "location Error, ErrCode:"
                                                + location.getErrorCode() + ", errInfo:"
                                                + location.getErrorInfo());
                                        // A location error still opens the store screen with the
                                        // same brand extras but an empty lnglat.
                                        Intent intent = new Intent(context, StoreActivity.class);
                                        intent.putExtra("lnglat", "");
                                        intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                        intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                        startActivity(intent);
                                    }
                                }

                            }

                            @Override
                            public void onFild() {
                                DialogUtil.stopDialogLoading(context);
                                Intent intent = new Intent(context, StoreActivity.class);
                                intent.putExtra("lnglat", "");
                                intent.putExtra("brand_id", carStyle.getData().getList().get(position).getPbid() + "");
                                intent.putExtra("name", carStyle.getData().getList().get(position).getName() + "");
                                startActivity(intent);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(BaseModel baseModel) {
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().brandList(carTypeSub, map, context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from the GPSUtils cleanup is caught and ignored, so onDestroy finishes
        // after super.onDestroy has run.
        try {
            GPSUtils.getGPSUtils(this).onDestroy();
        } catch (Exception e) {

        }
    }
}
