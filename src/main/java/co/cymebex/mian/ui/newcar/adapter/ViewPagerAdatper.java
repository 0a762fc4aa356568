/*
 * Pages through ad entries, building one ImageView per page from the entry's media url and passing
 * taps to AdvertisingUtils. The pager calls instantiateItem to add a page's view to the container
 * and destroyItem to remove it, and the view itself serves as the page key.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.utils.AdvertisingUtils;

import com.mireren.utils.PImageLoaderUtils;

import java.util.List;

public class ViewPagerAdatper extends PagerAdapter {
    private List<FindAdsModel.DataBean.ListBean> mFindAds;
    private Activity mActivity;

    public ViewPagerAdatper(List<FindAdsModel.DataBean.ListBean> mFindAds, Activity mActivity) {
        this.mFindAds = mFindAds;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is one page per entry.
        return mFindAds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView=new ImageView(mActivity);
        // Concatenation with an empty string turns a null url into the text "null" before loading.
        PImageLoaderUtils.getInstance().displayIMG(""+mFindAds.get(position).getMedia_url(),imageView,mActivity);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is fetched at tap time by the captured position, so the click uses
                // whatever entry the list holds at that index then.
                AdvertisingUtils.getInstaces(mActivity).advIntent(mFindAds.get(position));
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
