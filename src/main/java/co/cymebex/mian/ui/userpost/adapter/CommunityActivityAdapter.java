/*
 * Feeds a recycling pager with one card per activity. getView fills a holder-cached card from the
 * list entry at the position and sets a click listener that opens the entry's url in
 * WebLoadingActivity. The list and context are kept by reference, so getCount and each bind read
 * the caller's list as it is at that moment. The url always gets "app=android", plus a
 * version-code parameter when it has no query string yet. The share extra is sent only when the
 * entry asks for it.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.UserCommunityModelNew;
import co.cymebex.mian.ui.webview.WebLoadingActivity;
import co.cymebex.mian.view.tubatu.RecyclingPagerAdapter;

import com.mireren.utils.DeviceUtils;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

public class CommunityActivityAdapter extends RecyclingPagerAdapter {
    private final List<UserCommunityModelNew.DataBean.ActivityBean.ListBeanXX> mList;
    private final Context mContext;

    @Override
    public int getCount() {
        return mList.size();
    }

    public CommunityActivityAdapter(Context context, List<UserCommunityModelNew.DataBean.ActivityBean.ListBeanXX> data) {
        mList = data;
        mContext = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // A new card is inflated and its child views are looked up once. The holder is then stored
        // as the view's tag, so a recycled view passed back in skips the findViewById calls.
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_community_activit, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.des = (TextView) view.findViewById(R.id.des);
            holder.hot_num = (TextView) view.findViewById(R.id.hot_num);
            holder.rectangle = (TextView) view.findViewById(R.id.rectangle);
            view.setTag(holder);
            view.setTag(R.id.tag_first, Integer.valueOf(position));
        } else {
            holder = (ViewHolder) view.getTag();
        }
        StrUtil.setText(holder.title, mList.get(position).getTitle());
        StrUtil.setText(holder.date, mList.get(position).getActivity_time());
        PImageLoaderUtils.getInstance().displayIMG(mList.get(position).getCover_img(), holder.icon, mContext);
        StrUtil.setText(holder.rectangle, mList.get(position).getLabel_name() + "：" + mList.get(position).getNum());
        StrUtil.setText(holder.des, mList.get(position).getContent());
        StrUtil.setText(holder.hot_num, mList.get(position).getView_num());
        // The listener is replaced on every bind, and it captures the final position being bound
        // now, so a recycled card opens its current entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "1" adds the "isshare" extra set to true; any other value
                // leaves the extra out.
                if ("1".equals(mList.get(position).getIs_share())) {
                    // A url that already contains "?" gets "&app=android" appended. Otherwise a
                    // query is started with the version code, so "/a" with version code 12 becomes
                    // "/a?version=12&app=android".
                    if (mList.get(position).getUrl().indexOf("?") > -1) {
                        mContext.startActivity(new Intent(mContext, WebLoadingActivity.class)
                                .putExtra("url", mList.get(position).getUrl() + "&app=android").putExtra("isshare", true));
                    } else {
                        mContext.startActivity(new Intent(mContext, WebLoadingActivity.class)
                                .putExtra("url", mList.get(position).getUrl()
                                        + "?version=" + DeviceUtils.getVersionCode(mContext) + "&app=android").putExtra("isshare", true));
                    }
                } else {
                    if (mList.get(position).getUrl().indexOf("?") > -1) {
                        mContext.startActivity(new Intent(mContext, WebLoadingActivity.class)
                                .putExtra("url", mList.get(position).getUrl() + "&app=android"));
                    } else {
                        mContext.startActivity(new Intent(mContext, WebLoadingActivity.class)
                                .putExtra("url", mList.get(position).getUrl()
                                        + "?version=" + DeviceUtils.getVersionCode(mContext) + "&app=android"));
                    }
                }


            }
        });
        return view;
    }

    /**
     * Caches a card's six child views, so rebinding only sets text and images.
     */
    private static class ViewHolder {
        TextView title;
        TextView date;
        ImageView icon;
        TextView des;
        TextView hot_num;
        TextView rectangle;

    }

}
