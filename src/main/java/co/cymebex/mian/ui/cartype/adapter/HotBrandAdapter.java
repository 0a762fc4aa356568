/*
 * Renders each hot-brand entry as a grid cell with a brand image and name. CarNameTypeActivity
 * gives it the list from its hot-brand response and reads entries back through getItem on click.
 */
package co.cymebex.mian.ui.cartype.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.cartype.bean.HotBrandListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class HotBrandAdapter extends CommonAdapter {

    public HotBrandAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element of mDatas must be a HotBrandListModel.DataBean.ListBean, or this cast
        // throws.
        HotBrandListModel.DataBean.ListBean bean = (HotBrandListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // A recycled convertView is reused, and only a missing one is inflated. The views
            // inside are then fetched and filled on every call, so a reused cell never shows stale
            // data.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, null);
        }
        ImageView iconView = ViewHolder.get(convertView, R.id.iv_hot_brand_icon);
        TextView nameView = ViewHolder.get(convertView, R.id.tv_hot_brand_name);
        PImageLoaderUtils.getInstance().displayIMGTransparencyDefaultIcon(bean.getImg(),iconView,context);
        nameView.setText(bean.getName());
        return convertView;
    }
}
