/*
 * Renders a home-feed row whose item status is 2 as a single rounded banner filled from the item's
 * activity list, and lets the host start or stop that banner's auto-play. The banner field stays
 * null until convert runs, so startBanner and stopBanner do nothing before the first bind.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel;
import co.cymebex.mian.utils.BannerUtils;

import com.mireren.banner.Banner;
import com.mireren.utils.ViewUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeSingleBannerDelagate  implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomeSingleBannerDelagate(Activity activity){
            this.mActivity = activity;
    }
     /**
      * Holds the banner from the most recently bound row only; binding another row replaces it.
      */
     private Banner  banner;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_single_banner;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        return item.getStatus()== 2;
    }

    @Override
    public void convert(final ViewHolder holder, ZantuIndex zantuIndex, int position) {
        banner = holder.getView(R.id.banner);
        List<ZantuIndexTwoModel.DataBean.ActivityListBean> dataBeans = zantuIndex.getActivityListBeans();
        banner.setEnableRaius(true);
        BannerUtils.useBannerHomeSecond(mActivity,banner,dataBeans);
        ViewUtil.setHeightRelativeLayoutDifference(mActivity,banner,0.23f,40);
    }

    public void startBanner(){
        // Null until the first convert call, so calling this early is a no-op.
        if(banner!=null){
            banner.startAutoPlay();
        }
    }

    public void stopBanner(){
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }
}
