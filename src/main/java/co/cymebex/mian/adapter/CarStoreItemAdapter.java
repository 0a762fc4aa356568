/*
 * Shows one store per row with its logo, name, full address and distance, plus two buttons. The
 * address is the province, area, district and street joined with no separators. Both buttons act
 * on the row's own item: yuyue dials getTel through AppTools.call, and qiehuan opens a map at getX
 * and getY through MapUtils.openMap.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.StoreModel;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.MapUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class CarStoreItemAdapter extends CommonAdapter {

    public CarStoreItemAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is final so both click listeners can capture it; new listeners are set on each
        // bind, so a recycled row always dials and maps the store now at its position.
        final StoreModel.DataBean.ListBean item = (StoreModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_store, null);
        }
        ImageView store_logo = (ImageView) ViewHolder.get(convertView, R.id.icon);//店铺logo
        TextView store_name = (TextView) ViewHolder.get(convertView, R.id.storename);//名称
        TextView store_address = (TextView) ViewHolder.get(convertView, R.id.address);//地址
        TextView distance = (TextView) ViewHolder.get(convertView, R.id.car);//距离
        Button yuyue = (Button) ViewHolder.get(convertView, R.id.yuyue);//电话
        ImageView qiehuan = (ImageView) ViewHolder.get(convertView, R.id.danghang);
        PImageLoaderUtils.getInstance().displayIMGNoCenterGroup(item.getLogo(), store_logo, context);
        StrUtil.setText(store_name, item.getStore_name());
        // The parts are joined directly, so a null part appears in the address as the text "null".
        StrUtil.setText(store_address, item.getProvince() + item.getArea() + item.getDistrict() + item.getAddress());
        StrUtil.setText(distance, item.getDistance());
        yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppTools.call(context, item.getTel());
            }
        });
        qiehuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapUtils.openMap(context, item.getX(), item.getY());
            }
        });
        return convertView;
    }


}
