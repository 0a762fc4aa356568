/*
 * Binds weekly issues into list rows. Each bind sets the period text, loads the issue image into
 * the icon, and loads a fixed shade drawable into the overlay view.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.WeeklyTitleListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class WeeklyListAdapter extends CommonAdapter {
    public WeeklyListAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // The list given to the constructor must hold WeeklyTitleListModel list beans, or this
        // cast fails.
        WeeklyTitleListModel.DataBean.ListBean listBean = (WeeklyTitleListModel.DataBean.ListBean) mDatas.get(position);
        View v = converView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.item_weekly_list, null);
        }
        ImageView horizontal_shade = (ImageView) ViewHolder.get(v, R.id.horizontal_shade);
        TextView periods = (TextView) ViewHolder.get(v, R.id.periods);
        ImageView image =(ImageView) ViewHolder.get(v, R.id.icon);
        StrUtil.setText(periods,listBean.getPeriods());
        PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), image, context);
        // The shade comes from a resource, not from the entry, so every row gets the same overlay.
        // It is reloaded on each bind, including for recycled rows.
        PImageLoaderUtils.getInstance().displayIMG(R.mipmap.weekly_horizontal_shade, horizontal_shade, context);
        return v;
    }
}
