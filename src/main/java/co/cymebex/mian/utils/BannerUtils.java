/*
 * Wires banner carousel views to lists of ad or image data from the app's models. Each public
 * method sets an image loader and a click listener on the given banner. It then builds a list of
 * image addresses in the same order as the source items, applies style, autoplay and indicator
 * settings, and starts the banner; the flag variants can instead only swap in new images. A click
 * maps its position back to the source item. Ad items become a FindAdsModel.DataBean.ListBean with
 * a fixed mstatus tag and go to AdvertisingUtils.advIntent, while the detail banner opens a
 * full-screen image viewer.
 */
package co.cymebex.mian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.model.ImageOnItemListener;
import co.cymebex.mian.model.RyOnBannerClickListener;
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;
import co.cymebex.mian.ui.userpost.bean.CommunityHomeNewsModel;

import com.mireren.banner.Banner;
import com.mireren.banner.Transformer;
import com.mireren.banner.listener.OnBannerListener;
import com.mireren.banner.loader.ImageLoader;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.ui.ShowImageActivity;
import com.mireren.utils.L;
import com.mireren.utils.PImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no state of its own; all configuration lives in the banner
 * passed in, and each call sets a new loader and listener on it.
 */
public class BannerUtils {

    /**
     * 讨论轮播图
     */
    public static void useCommunityNewBanner(final Activity activity, Banner bannerView, final List<CommunityHomeNewsModel.DataBean.AdsListBean> adsListBeans) {
        // The community banner uses the default loader, which treats every image entry as a String
        // address.
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The clicked position indexes adsListBeans directly, which works because the
                // images list below is filled from the same list in the same order, so page i
                // shows item i. The list is read at click time, so if it changes after setup, a
                // click can resolve to a different item, and a shorter list can make get throw
                // IndexOutOfBoundsException.
                CommunityHomeNewsModel.DataBean.AdsListBean bean = adsListBeans.get(position);
                // advIntent takes only FindAdsModel.DataBean.ListBean, so each ad field is copied
                // into that shape one by one; a field that is not copied here never reaches
                // advIntent.
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setAds_name(bean.getAds_name());
                listBean.setAds_type(bean.getAds_type());
                listBean.setAds_url(bean.getAds_url());
                listBean.setMedia_url(bean.getMedia_url());
                listBean.setAds_content(bean.getAds_content());
                listBean.setStart_time(bean.getStart_time());
                listBean.setEnd_time(bean.getEnd_time());
                listBean.setStay_time(bean.getStay_time());
                listBean.setIs_useurl(bean.getIs_useurl());
                listBean.setBrand_id(bean.getBrand_id());
                listBean.setBrand_name(bean.getBrand_name());
                listBean.setUrl_type(bean.getUrl_type());
                listBean.setCate_id(bean.getCate_id());
                listBean.setGoods_images(bean.getGoods_images());
                listBean.setGoods_name(bean.getGoods_name());
                listBean.setGoods_price(bean.getGoods_price());
                listBean.setTopic_id(bean.getTopic_id());
                listBean.setPost_id(bean.getPost_id());
                listBean.setTopic_name(bean.getTopic_name());
                listBean.setTopic_img(bean.getTopic_img());
                listBean.setIs_share(bean.getIs_share());
                // Each ad helper writes its own literal mstatus tag here: "5" for the community
                // banner, "1" for home, "3" for home activity and "2" for upkeep.
                listBean.setMstatus("5");
                // Navigation for the clicked ad is handed to AdvertisingUtils, which is fetched
                // with this activity on every click.
                AdvertisingUtils.getInstaces(activity).advIntent(listBean);
            }
        });
        // Gives one address per item in list order; an empty source list passes an empty list to
        // setImages.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adsListBeans.size(); i++) {
            images.add(adsListBeans.get(i).getMedia_url());
        }

        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
        bannerView.isAutoPlay(true);
        // Autoplay uses a delay value of 3000; every helper in this class sets the same delay.
        bannerView.setDelayTime(3000);
        // Places the indicator on the right; the other ad banners in this class centre it.
        bannerView.setIndicatorGravity(Banner.INDICATOR_RIGHT);
        bannerView.start();
    }

    /**
     * 首页轮播图
     */
    public static void useBannerHome(final Activity activity, Banner bannerView, final List<ZantuIndexTwoModel.DataBean.AdsListBean> adsListBeans) {
        // The home banner draws through displayHome instead of the default displayIMG.
        bannerView.setImageLoader(new GlideImageLoaderHome());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the same position-to-item mapping and field copy as the community banner,
                // but reads the home model's ad list and writes tag "1".
                ZantuIndexTwoModel.DataBean.AdsListBean bean = adsListBeans.get(position);
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setAds_name(bean.getAds_name());
                listBean.setAds_type(bean.getAds_type());
                listBean.setAds_url(bean.getAds_url());
                listBean.setMedia_url(bean.getMedia_url());
                listBean.setAds_content(bean.getAds_content());
                listBean.setStart_time(bean.getStart_time());
                listBean.setEnd_time(bean.getEnd_time());
                listBean.setStay_time(bean.getStay_time());
                listBean.setIs_useurl(bean.getIs_useurl());
                listBean.setBrand_id(bean.getBrand_id());
                listBean.setBrand_name(bean.getBrand_name());
                listBean.setUrl_type(bean.getUrl_type());
                listBean.setCate_id(bean.getCate_id());
                listBean.setGoods_images(bean.getGoods_images());
                listBean.setGoods_name(bean.getGoods_name());
                listBean.setGoods_price(bean.getGoods_price());
                listBean.setTopic_id(bean.getTopic_id());
                listBean.setPost_id(bean.getPost_id());
                listBean.setTopic_name(bean.getTopic_name());
                listBean.setTopic_img(bean.getTopic_img());
                listBean.setIs_share(bean.getIs_share());
                listBean.setMstatus("1");
                AdvertisingUtils.getInstaces(activity).advIntent(listBean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adsListBeans.size(); i++) {
            images.add(adsListBeans.get(i).getMedia_url());
        }
        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
        bannerView.start();
    }

    /**
     * 首页活动轮播图
     */
    public static void useBannerHomeSecond(final Activity activity, Banner bannerView, final List<ZantuIndexTwoModel.DataBean.ActivityListBean> adsListBeans) {
        // The home activity banner draws through displayHomeBanner.
        bannerView.setImageLoader(new GlideImageLoaderHomeBanner());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Items from the activity list are converted the same way; this banner writes tag
                // "3".
                ZantuIndexTwoModel.DataBean.ActivityListBean bean = adsListBeans.get(position);
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setAds_name(bean.getAds_name());
                listBean.setAds_type(bean.getAds_type());
                listBean.setAds_url(bean.getAds_url());
                listBean.setMedia_url(bean.getMedia_url());
                listBean.setAds_content(bean.getAds_content());
                listBean.setStart_time(bean.getStart_time());
                listBean.setEnd_time(bean.getEnd_time());
                listBean.setStay_time(bean.getStay_time());
                listBean.setIs_useurl(bean.getIs_useurl());
                listBean.setBrand_id(bean.getBrand_id());
                listBean.setBrand_name(bean.getBrand_name());
                listBean.setUrl_type(bean.getUrl_type());
                listBean.setCate_id(bean.getCate_id());
                listBean.setGoods_images(bean.getGoods_images());
                listBean.setGoods_name(bean.getGoods_name());
                listBean.setGoods_price(bean.getGoods_price());
                listBean.setTopic_id(bean.getTopic_id());
                listBean.setPost_id(bean.getPost_id());
                listBean.setTopic_name(bean.getTopic_name());
                listBean.setTopic_img(bean.getTopic_img());
                listBean.setIs_share(bean.getIs_share());
                listBean.setMstatus("3");
                AdvertisingUtils.getInstaces(activity).advIntent(listBean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adsListBeans.size(); i++) {
            images.add(adsListBeans.get(i).getMedia_url());
        }
        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        // Uses STYLE_NONE instead of the circle indicator that the other ad banners use.
        bannerView.setBannerStyle(Banner.STYLE_NONE);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
        bannerView.start();
    }

    /**
     * 轮播图banner
     *
     * @param activity
     * @param bannerView
     * @param findAdsModel
     */
    public static void useBanner(final Activity activity, Banner bannerView, final FindAdsModel findAdsModel) {
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Passes the model's own ListBean unchanged, with no mstatus written, unlike the
                // flag overload. The list is re-read through getData().getList() on every click,
                // so new data in the model changes which item a click targets.
                AdvertisingUtils.getInstaces(activity).advIntent(findAdsModel.getData().getList().get(position));
            }
        });
        List<String> images = new ArrayList<>();
        // getData().getList() is evaluated on every loop step; a null data or list throws
        // NullPointerException here, after the listener is set but before the images are applied.
        for (int i = 0; i < findAdsModel.getData().getList().size(); i++) {
            images.add(findAdsModel.getData().getList().get(i).getMedia_url());
        }

        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
        bannerView.start();
    }

    /**
     * 商铺顶部轮播图
     *
     * @param activity
     * @param bannerView
     * @param findAdsModel
     */
    public static void useBannerShop(final Activity activity, Banner bannerView, final FindAdsModel findAdsModel) {
        bannerView.setImageLoader(new GlideImageLoader());
        // The shop banner uses RyOnBannerClickListener built from the activity; its
        // OnClickBehaviour hook receives a Bundle and returns it filled.
        bannerView.setOnBannerListener(new RyOnBannerClickListener(activity) {
            @Override
            public Bundle OnClickBehaviour(int position, Bundle bundle) {
                // Navigation starts before the two string entries are written, so those entries
                // reach only the returned Bundle and not advIntent.
                AdvertisingUtils.getInstaces(activity).advIntent(findAdsModel.getData().getList().get(position));
                // Fills "interfacename" and "incidentname" with fixed shop values.
                bundle.putString("interfacename", "zt_shop");
                bundle.putString("incidentname", "zt_shop_banner");
                return bundle;
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < findAdsModel.getData().getList().size(); i++) {
            images.add(findAdsModel.getData().getList().get(i).getMedia_url());
        }

        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
        bannerView.isAutoPlay(true);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
        bannerView.start();
    }

    /**
     * 轮播图banner，flag为true时只更新图片
     *
     * @param activity
     * @param bannerView
     * @param findAdsModel
     * @param flag
     */
    public static void useBanner(final Activity activity, Banner bannerView, final FindAdsModel findAdsModel, boolean flag) {
        // The loader and click listener are set on both branches, so after an update, clicks
        // resolve against the findAdsModel passed in this call.
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                FindAdsModel.DataBean.ListBean bean = findAdsModel.getData().getList().get(position);
                // Writes mstatus "1" into the model's own item before navigating, so the change
                // stays on the caller's object after the click.
                bean.setMstatus("1");
                AdvertisingUtils.getInstaces(activity).advIntent(bean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < findAdsModel.getData().getList().size(); i++) {
            images.add(findAdsModel.getData().getList().get(i).getMedia_url());
        }
        // flag false runs the full setup and starts the banner; flag true is the refresh path,
        // which only replaces the images.
        if (!flag) {
            bannerView.setImages(images);
            bannerView.setBannerAnimation(Transformer.Default);
            bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            bannerView.isAutoPlay(true);
            bannerView.setDelayTime(3000);
            bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
            bannerView.start();
        } else {
            // The refresh path stops autoplay and swaps images through update; nothing on this
            // path turns autoplay back on.
            bannerView.stopAutoPlay();
            bannerView.update(images);
        }
    }

    /**
     * 圆角轮播图banner，flag为true时只更新图片
     *
     * @param activity
     * @param bannerView
     * @param findAdsModel
     * @param flag
     */
    public static void useBannerRaius(final Activity activity, Banner bannerView, final FindAdsModel findAdsModel, boolean flag) {
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                FindAdsModel.DataBean.ListBean bean = findAdsModel.getData().getList().get(position);
                bean.setMstatus("1");
                AdvertisingUtils.getInstaces(activity).advIntent(bean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < findAdsModel.getData().getList().size(); i++) {
            images.add(findAdsModel.getData().getList().get(i).getMedia_url());
        }
        // Rounded corners are enabled before the branch, so both the full setup and the refresh
        // path apply them.
        bannerView.setEnableRaius(true);
        if (!flag) {
            bannerView.setImages(images);
            bannerView.setBannerAnimation(Transformer.Default);
            bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            bannerView.isAutoPlay(true);
            bannerView.setDelayTime(3000);
            bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
            bannerView.start();
        } else {
            bannerView.stopAutoPlay();
            bannerView.update(images);
        }
    }

    /**
     * 圆角轮播图banner，flag为true时只更新图片
     *
     * @param activity
     * @param bannerView
     * @param findAdsModel
     * @param flag
     */
    public static void useBannerRaiusList(final Activity activity, Banner bannerView, final List<FindAdsModel.DataBean.ListBean> findAdsModel, boolean flag) {
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Works like the rounded model variant but takes the ListBean list directly; the
                // list reference is kept for later clicks, and the clicked item is changed in
                // place to mstatus "1".
                FindAdsModel.DataBean.ListBean bean = findAdsModel.get(position);
                bean.setMstatus("1");
                AdvertisingUtils.getInstaces(activity).advIntent(bean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < findAdsModel.size(); i++) {
            images.add(findAdsModel.get(i).getMedia_url());
        }
        bannerView.setEnableRaius(true);
        if (!flag) {
            bannerView.setImages(images);
            bannerView.setBannerAnimation(Transformer.Default);
            bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
            bannerView.isAutoPlay(true);
            bannerView.setDelayTime(3000);
            bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
            bannerView.start();
        } else {
            bannerView.stopAutoPlay();
            bannerView.update(images);
        }
    }

    /**
     * 保养预约
     *
     * @param activity
     * @param bannerView
     * @param carousel
     * @param flag
     * @param onAdapterToastListener
     */
    public static void useBannerUpkeep(final Activity activity, Banner bannerView, final List<MaintainListModel.DataBean.CarouselBean> carousel, boolean flag, final OnAdapterToastListener onAdapterToastListener) {
        bannerView.setImageLoader(new GlideImageLoader());
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Upkeep carousel items are converted like the other ad banners; this banner
                // writes tag "2".
                MaintainListModel.DataBean.CarouselBean bean = carousel.get(position);
                FindAdsModel.DataBean.ListBean listBean = new FindAdsModel.DataBean.ListBean();
                listBean.setAds_name(bean.getAds_name());
                listBean.setAds_type(bean.getAds_type());
                listBean.setAds_url(bean.getAds_url());
                listBean.setMedia_url(bean.getMedia_url());
                listBean.setAds_content(bean.getAds_content());
                listBean.setStart_time(bean.getStart_time());
                listBean.setEnd_time(bean.getEnd_time());
                listBean.setStay_time(bean.getStay_time());
                listBean.setIs_useurl(bean.getIs_useurl());
                listBean.setBrand_id(bean.getBrand_id());
                listBean.setBrand_name(bean.getBrand_name());
                listBean.setUrl_type(bean.getUrl_type());
                listBean.setCate_id(bean.getCate_id());
                listBean.setGoods_images(bean.getGoods_images());
                listBean.setGoods_name(bean.getGoods_name());
                listBean.setGoods_price(bean.getGoods_price());
                listBean.setTopic_id(bean.getTopic_id());
                listBean.setPost_id(bean.getPost_id());
                listBean.setTopic_name(bean.getTopic_name());
                listBean.setTopic_img(bean.getTopic_img());
                listBean.setIs_share(bean.getIs_share());
                listBean.setMstatus("2");
                // On every click, registers an ImageOnItemListener on the object from
                // getInstaces(activity) before advIntent is called, so it is in place for that
                // call. A callback with type "2" opens upkeep reservation with the supplied toast
                // listener; other types do nothing.
                AdvertisingUtils.getInstaces(activity).setImageOnItemListener(new ImageOnItemListener() {
                    @Override
                    public void onClick(String type) {
                        //跳转到保养预约
                        if ("2".equals(type)) {
                            IntoUpkeepReservationUtils.getInstaces().intoUpkeeReservation(activity, onAdapterToastListener);
                        }
                    }
                });
                AdvertisingUtils.getInstaces(activity).advIntent(listBean);
            }
        });
        List<String> images = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++) {
            images.add(carousel.get(i).getMedia_url());
        }
        bannerView.setImages(images);
        bannerView.setBannerAnimation(Transformer.Default);
        bannerView.setBannerStyle(Banner.STYLE_CIRCLE_INDICATOR);
        // Here flag controls only autoplay, not an update-only path as in the other flag helpers;
        // start is always called.
        bannerView.isAutoPlay(flag);
        bannerView.setDelayTime(3000);
        bannerView.setIndicatorGravity(Banner.INDICATOR_CENTER);
        bannerView.start();
    }


    /**
     * 社区banner详情图
     */
    public static Banner setBuander(final Activity activity, Banner mBanner, final List<String> imgUrls) {
        // The detail banner shows plain address strings and does no ad conversion.
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //图片点击事件
                Intent intent = new Intent(activity, ShowImageActivity.class);
                // The raw cast requires imgUrls to be an ArrayList at runtime; any other List
                // makes the click throw ClassCastException. The whole list goes under "photos" and
                // the clicked position under "index".
                intent.putStringArrayListExtra("photos", (ArrayList) imgUrls);
                intent.putExtra("index", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        //设置图片集合
        mBanner.setImages(imgUrls);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        // Uses no indicator style and turns autoplay off, unlike the ad banners.
        mBanner.setBannerStyle(Banner.STYLE_NONE);
        mBanner.isAutoPlay(false);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(2);
        mBanner.start();
        // Returns the same banner instance it configured.
        return mBanner;
    }

    /**
     * 首页轮播图加载器
     */
    private static class GlideImageLoaderHome extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Passes the path object through unchanged, so displayHome receives exactly what
            // setImages was given.
            PImageLoaderUtils.getInstance().displayHome(path, imageView, context);
        }
    }

    /**
     * 首页活动轮播图加载器
     */
    private static class GlideImageLoaderHomeBanner extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            PImageLoaderUtils.getInstance().displayHomeBanner(path, imageView, context);
        }
    }

    /**
     * Default loader used by most helpers. It casts the path to String, which holds because every
     * helper that uses it supplies a List<String>.
     */
    private static class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Logs every address at error level before drawing; a path that is not a String would
            // fail at this cast.
            L.e("图片地址：" + (String) path);
            PImageLoaderUtils.getInstance().displayIMG((String) path, imageView, context);
        }
    }
}
