/*
 * Fills each tab item with a car style image and name from a CarStyle.DataBean.ListBean entry. The
 * image is loaded through the shared PImageLoaderUtils instance, and the name is set through
 * StrUtil.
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

import java.util.List;

public class BuyCarAdapter extends CommonAdapter {


    public BuyCarAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (View) LayoutInflater.from(context).inflate(R.layout.layout_buy_item_tab_item, null);
        }
        // These views are found with findViewById on every call rather than through ViewHolder, so
        // each bind searches the row's view tree again.
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView content = (TextView) convertView.findViewById(R.id.content);

        CarStyle.DataBean.ListBean dataBean = (CarStyle.DataBean.ListBean) mDatas.get(position);
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroupTransparency(dataBean.getImg(), icon, context);


        StrUtil.setText(content, dataBean.getName());

        return convertView;
    }

}
