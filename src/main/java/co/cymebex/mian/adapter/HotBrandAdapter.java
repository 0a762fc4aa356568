/*
 * Builds each grid or list cell for the hot brands. It takes a HotBrandListModel list item, loads
 * its image into the icon view through the shared image loader, and puts its name in the text
 * view, reusing the recycled cell when one is given.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.HotBrandListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 热门品牌适配器
 */
public class HotBrandAdapter extends CommonAdapter {
    public HotBrandAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is cast before the view is checked, so a wrong element type fails even when a
        // recycled view exists.
        HotBrandListModel.DataBean.ListBean listBean = (HotBrandListModel.DataBean.ListBean) mDatas.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_brand, null);
        }
        ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_hot_brand_icon);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_hot_brand_name);
        // The icon is loaded through the loader's transparent-default variant rather than plain
        // displayIMG, unlike the other image adapters here.
        PImageLoaderUtils.getInstance().displayIMGTransparencyDefaultIcon(listBean.getImg(), ivIcon, context);
        tvName.setText(listBean.getName());
        return convertView;
    }
}
