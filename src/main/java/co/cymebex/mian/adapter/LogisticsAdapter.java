/*
 * Draws rows of a logistics timeline. Each row uses one of two dot icons, depending on whether it
 * is the last position, and gets a fixed title and date text. The list elements are only counted
 * and never read.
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
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 描述：物流adapter
 */
public class LogisticsAdapter extends CommonAdapter {
    public LogisticsAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_logistics, null);
        }
        TextView tvShowTitle = ViewHolder.get(convertView, R.id.tv_show_title);
        TextView tvShowDate = ViewHolder.get(convertView, R.id.tv_show_date);
        ImageView ivShowIcon = ViewHolder.get(convertView, R.id.iv_show_icon);

        // Only the final row gets point1. With 5 items, position 4 shows point1 and positions 0 to
        // 3 show point. The icon is set on every bind, so a recycled row does not keep the wrong
        // dot.
        if (position == mDatas.size() - 1) {
            ivShowIcon.setImageResource(R.mipmap.point1);
        } else {
            ivShowIcon.setImageResource(R.mipmap.point);
        }
        // The same literal title and date are written on every row, whatever the item holds.
        tvShowTitle.setText("哈哈哈啊哈哈哈哈");
        tvShowDate.setText("000000000");
        return convertView;
    }
}
