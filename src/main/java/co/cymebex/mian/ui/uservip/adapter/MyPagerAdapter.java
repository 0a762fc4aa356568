/*
 * Shows one page per level entry in a ViewPager, each page about a third of the pager wide so that
 * neighbouring pages stay in view. instantiateItem inflates a page and shows the entry's icon and
 * connecting line only when its type is 0. It then adds the page to the container and records it
 * in viewList at its data position. destroyItem removes the page and clears that slot, and
 * positionView lets callers reach a page that is live at a given position.
 */
package co.cymebex.mian.ui.uservip.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.cymebex.R;
import co.cymebex.mian.ui.uservip.bean.GrowValue;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private List<GrowValue.DataBean.LevelListBean> listBeans;
    /**
     * Indexed by data position. It holds null where no page is live, and instantiateItem pads it
     * with nulls on demand, so position 3 on an empty list first adds four slots.
     */
    List<View> viewList = new ArrayList<>();

    private Context context;


    public MyPagerAdapter(List<GrowValue.DataBean.LevelListBean> listBeans, Context context) {
        super();
        this.listBeans = listBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, so a view matches only the object instantiateItem
        // returned for it.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GrowValue.DataBean.LevelListBean bean = listBeans.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_userlevel, null);
        ImageView imageView = (ImageView) ViewHolder.get(view, R.id.imageview);
        View view_line = ViewHolder.get(view, R.id.view_line);
        //type为0时显示图标和连线
        if (bean.getType() == 0) {
            PImageLoaderUtils.getInstance().displayIMGWhite(bean.getImg(), imageView, context);
            imageView.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        container.addView(view);
        // Each live page is kept at its data position; destroyItem clears the slot again.
        while (viewList.size() <= position) {
            viewList.add(null);
        }
        viewList.set(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is cleared only if it still holds this exact view, so a different view already
        // recorded at that position is kept.
        if (position < viewList.size() && viewList.get(position) == object) {
            viewList.set(position, null);
        }
    }

    @Override
    public float getPageWidth(int position) {
        //每页约占三分之一宽度，两侧页面也能显示
        return (0.34f);
    }

    /**
     * Returns the live page at the given data position, or null if that page is not created.
     */
    public View positionView(int position) {
        return position < viewList.size() ? viewList.get(position) : null;
    }

}
