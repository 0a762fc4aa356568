/*
 * Lists stores from StoreModel.DataBean.ListBean items, showing logo, name, combined address and
 * distance. Each row has a button that passes the store's phone number to AppTools.call and a
 * navigation icon that passes the store's x and y coordinates to MapUtils.openMap. The optional
 * OnAdapterToastListener is handed to AppTools.call on each button tap.
 */
package co.cymebex.mian.ui.newcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.bean.StoreModel;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.MapUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class CarStoreItemAdapter extends CommonAdapter {
    /**
     * Read when the button is tapped, not when the row is bound, so setting it after the rows
     * exist still reaches them.
     */
    private OnAdapterToastListener onAdapterToastListener;


    public CarStoreItemAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The inherited list is untyped; each element must be a StoreModel.DataBean.ListBean or
        // this cast throws ClassCastException.
        final StoreModel.DataBean.ListBean listBean = (StoreModel.DataBean.ListBean) mDatas.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_store, null);
        }
        ImageView imageView = ViewHolder.get(view, R.id.icon);
        TextView storeName = ViewHolder.get(view, R.id.storename);
        TextView address = ViewHolder.get(view, R.id.address);
        TextView distance = ViewHolder.get(view, R.id.car);
        Button yueyue = ViewHolder.get(view, R.id.yuyue);
        ImageView navIcon = ViewHolder.get(view, R.id.danghang);

        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(listBean.getLogo(), imageView, context);
        StrUtil.setText(storeName, listBean.getStore_name());
        // Joins province, area, district and street address with no separators; string
        // concatenation turns any null part into the text "null".
        StrUtil.setText(address, listBean.getProvince() + listBean.getArea() + listBean.getDistrict() + listBean.getAddress());
        StrUtil.setText(distance,listBean.getDistance());
        // Both listeners are attached again on every bind, so a reused row acts on the store it
        // now shows, not the one it first showed.
        yueyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              AppTools.call(context,listBean.getTel(),onAdapterToastListener);
            }
        });
        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapUtils.openMap(context,listBean.getX(),listBean.getY());
            }
        });
        return view;
    }
    public void setOnAdapterToastListener(OnAdapterToastListener listener) {
        this.onAdapterToastListener = listener;
    }
}
