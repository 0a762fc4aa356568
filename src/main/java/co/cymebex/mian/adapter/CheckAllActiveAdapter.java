/*
 * Supplies grid cells for an all-activities view on top of CommonAdapter. getView inflates
 * item_allactivity_grid when no view is recycled, looks up the image and text views, and binds
 * empty values to them. The item at the position is not read, so every cell looks the same
 * whatever mDatas holds.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 查看全部活动
 */
public class CheckAllActiveAdapter extends CommonAdapter {
    public CheckAllActiveAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_allactivity_grid, null);
        }
        ImageView ivUrl = ViewHolder.get(convertView, R.id.act_goods_list_img);
        TextView tvName = ViewHolder.get(convertView, R.id.act_goods_list_name);
        TextView tvJifen = ViewHolder.get(convertView, R.id.act_goods_list_jifen);
        TextView tvPrice = ViewHolder.get(convertView, R.id.act_goods_list_price);
        TextView tvIsInstallation = ViewHolder.get(convertView, R.id.act_goods_list_isinstallation);
        // An empty string is passed as the image source, so what the cell shows depends on how
        // PImageLoaderUtils.displayIMG treats it.
        PImageLoaderUtils.getInstance().displayIMG("", ivUrl, context);
        StrUtil.setText(tvName, "");
        StrUtil.setText(tvJifen, "");
        StrUtil.setText(tvPrice, "");

        return convertView;
    }
}
