/*
 * Binds one car model per row, showing the name and price of a StoreCarInfo.DataEntity.ListEntity
 * from the newcar bean package. It inflates the same row layout as CarExpandableAdapter's child
 * rows but fills only those two fields, so the layout's line and bottom views keep the state they
 * were inflated with.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.newcar.bean.StoreCarInfo;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * description: 车型名称与价格 adapter  <br>
 */
public class CarItemAdapter extends CommonAdapter {


    public CarItemAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other element type in mDatas fails here with ClassCastException.
        StoreCarInfo.DataEntity.ListEntity item = (StoreCarInfo.DataEntity.ListEntity) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_cat_item_item, null);
        }
        TextView name = ViewHolder.get(convertView, R.id.carname_type);
        TextView price = ViewHolder.get(convertView, R.id.price);

        StrUtil.setText(name, item.getName());
        StrUtil.setText(price, item.getPrice());

        return convertView;
    }
}
