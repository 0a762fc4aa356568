/*
 * Binds each CarStyle.DataBean.ListBean in the inherited list to a row that shows its image and
 * its name, and reuses the recycled row view when the list passes one in.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.bean.CarStyle;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;

import java.util.List;

public class BuyCarAdapter extends CommonAdapter {

    public BuyCarAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inherited list is untyped, so every element must be a CarStyle.DataBean.ListBean or
        // this cast throws ClassCastException.
        final CarStyle.DataBean.ListBean dataBean = (CarStyle.DataBean.ListBean) mDatas.get(i);
        if (view == null) {
            // Inflating with a null parent means the root layout's own layout parameters are not
            // resolved against the list.
            view = LayoutInflater.from(context).inflate(R.layout.layout_buy_item_tab_item, null);
        }
        ImageView iv = (ImageView) view.findViewById(R.id.icon);
        TextView tv = (TextView) view.findViewById(R.id.content);
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroupTransparency(dataBean.getImg(),iv,context);
        StrUtil.setText(tv,dataBean.getName());
        return view;
    }

}
