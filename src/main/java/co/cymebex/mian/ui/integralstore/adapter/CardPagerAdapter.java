/*
 * Supplies the pages of a ViewPager card carousel from a list of advertisement entries. Entries
 * are appended one at a time or swapped in as a whole list, and each page is built lazily in
 * instantiateItem by inflating a banner layout and loading the entry's media URL into its image
 * view. A tap on a page reports that page's position to the registered OnItemClickListener.
 */
package co.cymebex.mian.ui.integralstore.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAdsModel;
import co.cymebex.mian.view.tubatu.CardAdapter;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.widget.MLImageViewR;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private Context context;
    /**
     * Created empty in the constructor and only mutated through the two add methods, so getCount
     * reads its size directly.
     */
    private List<FindAdsModel.DataBean.ListBean> mData;
    private OnItemClickListener onItemClickListener;

    public CardPagerAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
    }

    public void addCardItem(FindAdsModel.DataBean.ListBean item) {
        mData.add(item);
    }
    /**
     * Replaces the current contents instead of appending: after the call the adapter holds exactly
     * the entries of the given list, in its order.
     */
    public void addCardItemAll(List<FindAdsModel.DataBean.ListBean> item) {
        mData.clear();
        mData.addAll(item);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size(): 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough to match a view to its page.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_goodsbanner, container, false);
        // The listener captures the position the page was built for, and checks for a registered
        // listener at click time, so one set after the page was created still receives the click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }

            }
        });
        // Added to the container here and removed by the same object in destroyItem, which keeps
        // the pager's page bookkeeping balanced.
        container.addView(view);
        bind(mData.get(position), view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Looks up the image view inside the freshly inflated page and hands the entry's media URL to
     * the shared image loader, using the Context given to the constructor.
     */
    private void bind(FindAdsModel.DataBean.ListBean item, View view) {
        MLImageViewR imageView = (MLImageViewR) view.findViewById(R.id.photo_album_detail_item_photo);
        PImageLoaderUtils.getInstance().displayIntergralAdv(item.getMedia_url(),imageView,context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
