/*
 * Shows logistics entries as rows with an icon, a title and a date. The last row uses the point1
 * icon and every other row uses point.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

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
 * 物流适配器
 */
public class LogisticsAdapter extends CommonAdapter {

    public LogisticsAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics, null);
        }
        TextView tv_show_title = ViewHolder.get(convertView, R.id.tv_show_title);
        TextView tv_show_date = ViewHolder.get(convertView, R.id.tv_show_date);
        ImageView iv_show_icon = ViewHolder.get(convertView, R.id.iv_show_icon);

        // Compares against mDatas.size()-1, so in a list of 4 entries only position 3 gets point1.
        if(position == mDatas.size()-1){
            iv_show_icon.setImageResource(R.mipmap.point1);
        }else {
            iv_show_icon.setImageResource(R.mipmap.point);
        }

        // The title and date are the same fixed text for every row, and the item data is not read
        // here.
        tv_show_title.setText("哈哈哈啊哈哈哈哈");
        tv_show_date.setText("000000000");

        return convertView;
    }

}
