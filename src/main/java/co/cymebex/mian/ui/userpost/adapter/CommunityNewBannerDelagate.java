/*
 * Plugs into a multi-type RecyclerView adapter as one row kind. The adapter asks isForViewType
 * whether this delegate handles an item, inflates its layout, then calls convert to fill the row's
 * banner from the item's ad list through BannerUtils.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.app.Activity;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.utils.BannerUtils;

import com.mireren.banner.Banner;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Row for items with status 1 on the community news page: the banner of its ads.
 */
public class CommunityNewBannerDelagate implements ItemViewDelegate<ZantuIndex> {
    /**
     * Kept for the banner helper, which receives it on every convert call.
     */
    private Activity mActivity;

    public CommunityNewBannerDelagate(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_community_new_banner;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        return item.getStatus() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ZantuIndex item, int position) {
        Banner banner = holder.getView(R.id.banner);
        BannerUtils.useCommunityNewBanner(mActivity, banner, item.getCommunityAdsListBeans());
    }
}
