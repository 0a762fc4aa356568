/*
 * Builds the home feed's RecyclerView adapter by registering one item delegate per row kind, so
 * each ZantuIndex row is drawn by the delegate whose isForViewType accepts it. The delegates shown
 * here match on the row's status value, for example 1 for the coupon strip and 4 for a
 * single-image post. Every delegate gets the hosting Activity so it can load images and start
 * screens.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Context;

import co.cymebex.mian.ui.home.bean.ZantuIndex;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class HomeAdapterForRv extends MultiItemTypeAdapter<ZantuIndex> {


    /**
     * Kept in a field, unlike most delegates, so the owner can reach this instance through its
     * getter after construction.
     */
    private HomeTitleDelagate homeTitleDelagate;
    private HomeSingleBannerDelagate homeSingleBannerDelagate;

    /**
     * Each delegate is registered once, so a new row kind needs both a delegate and a status value
     * that no other registered delegate already accepts.
     */
    public HomeAdapterForRv(Context context, List<ZantuIndex> datas, Activity activity) {
        super(context, datas);
        homeTitleDelagate = new HomeTitleDelagate(activity);
        addItemViewDelegate(homeTitleDelagate);
        addItemViewDelegate(new HomeCouponThreeDelagate(activity));
        homeSingleBannerDelagate = new HomeSingleBannerDelagate(activity);
        addItemViewDelegate(homeSingleBannerDelagate);
        addItemViewDelegate(new HomeMorePostDelagate(activity));
        addItemViewDelegate(new HomePostFewImageDelagate(activity));
        addItemViewDelegate(new HomePostMoreImageDelagate(activity));
        addItemViewDelegate(new HomeSendPostDelagate(activity));
        addItemViewDelegate(new HomeTopicJingXuanDelagate(activity));
        addItemViewDelegate(new HomeTopicTaoLunDelagate(activity));
        addItemViewDelegate(new HomePostPlayerDelagate(activity));

    }

    /**
     * Returns the same instance that was registered in the constructor, not a copy.
     */
    public HomeTitleDelagate getHomeTitleDelagate() {
        return homeTitleDelagate;
    }

    public HomeSingleBannerDelagate getHomeSingleBannerDelagate() {
        return homeSingleBannerDelagate;
    }
}
