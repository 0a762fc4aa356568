/*
 * Binds the home-feed row whose item status is 0: an optional ad banner on top and a four-column
 * grid of menu icons below, each hidden when its list is missing or empty. Tapping an icon hands
 * that entry's URL to AdvertisingUtils for navigation. The banner from the latest bind is kept in
 * a field so the host can start or stop auto-play through startBanner and stopBanner, which do
 * nothing before the first bind.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel;
import co.cymebex.mian.utils.AdvertisingUtils;
import co.cymebex.mian.utils.BannerUtils;
import co.cymebex.mian.utils.GridSpacingItemDecoration;

import com.mireren.banner.Banner;
import com.mireren.global.AppController;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomeTitleDelagate(Activity activity) {
        this.mActivity = activity;
    }

    private Banner banner;
    /**
     * Created once per delegate and added only the first time a non-empty grid is bound, so
     * rebinding the row does not stack extra spacing onto the same RecyclerView.
     */
    GridSpacingItemDecoration gridSpacingItemDecoration;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_title;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        return item.getStatus() == 0;
    }

    @Override
    public void convert(final ViewHolder holder, final ZantuIndex zantuIndex, int position) {
        List<ZantuIndexTwoModel.DataBean.AdsListBean> bannerDatas = zantuIndex.getAdsListBeans();
        // Copies the item's entries into a fresh list that both the grid adapter and the click
        // listener read, so a click position indexes the same list the grid shows; a null source
        // yields an empty list and hides the grid.
        final List<ZantuIndexTwoModel.DataBean.ListBean> datas = new ArrayList<>();
        if (zantuIndex.getListBeans() != null) {
            datas.addAll(zantuIndex.getListBeans());
        }
        banner = holder.getView(R.id.banner);
        RecyclerView recyclerView = holder.getView(R.id.menu_list);
        // With one or more ads the banner is shown and loaded; a null or empty list hides it with
        // GONE so it takes no space.
        if (bannerDatas != null && bannerDatas.size() >= 1) {
            banner.setVisibility(View.VISIBLE);
            BannerUtils.useBannerHome(mActivity, banner, bannerDatas);
            ViewUtil.setHeightRelativeLayout(mActivity, banner, 375, 200);
        } else {
            banner.setVisibility(View.GONE);
        }
        if (datas != null && datas.size() >= 1) {
            recyclerView.setVisibility(View.VISIBLE);

            int spacing = AppController.getInstance().dp2px(10);
            // Four columns laid out vertically, so eight entries fill two rows. Nested scrolling
            // is turned off below so the grid moves with the outer list instead of scrolling on
            // its own.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            if (gridSpacingItemDecoration == null) {
                gridSpacingItemDecoration = new GridSpacingItemDecoration(4, spacing, false);
                recyclerView.addItemDecoration(gridSpacingItemDecoration);
            }

            // A new adapter is built on every bind, so the grid always shows the current item's
            // entries.
            CommonAdapter<ZantuIndexTwoModel.DataBean.ListBean> adapter = new CommonAdapter<ZantuIndexTwoModel.DataBean.ListBean>(mActivity, R.layout.adapter_menuicon, datas) {
                @Override
                protected void convert(ViewHolder holder, final ZantuIndexTwoModel.DataBean.ListBean listBean, int position) {
                    ImageView imageView = holder.getView(R.id.topicon);
                    TextView title = holder.getView(R.id.title);
                    StrUtil.setText(title, listBean.getTitle());

                    // Prefer the icon image, fall back to the focus image
                    if (listBean.getImg() == null ){
                        if (listBean.getFocus_img() != null && listBean.getFocus_img().size() > 0) {
                            PImageLoaderUtils.getInstance().displayIMGNoCenterGroupTransparency(listBean.getFocus_img().get(0), imageView, mActivity);
                        }
                    }else {
                        // Example: img is an empty list and focus_img holds one URL, so the focus
                        // URL is loaded; if both lists are empty or null, no image load is started
                        // for this cell.
                        if (listBean.getImg().size()>0){
                            PImageLoaderUtils.getInstance().displayIMGNoCenterGroupTransparency(listBean.getImg().get(0), imageView, mActivity);
                        }else{
                            if (listBean.getFocus_img() != null && listBean.getFocus_img().size() > 0) {
                                PImageLoaderUtils.getInstance().displayIMGNoCenterGroupTransparency(listBean.getFocus_img().get(0), imageView, mActivity);
                            }
                        }
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position comes from the inner adapter, whose data is this same datas list,
                    // so get(position) returns the tapped entry.
                    ZantuIndexTwoModel.DataBean.ListBean  listBean = datas.get(position);
                    AdvertisingUtils.getInstaces(mActivity).netIntent(listBean.getUrl(),mActivity);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void startBanner() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void stopBanner() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
}
