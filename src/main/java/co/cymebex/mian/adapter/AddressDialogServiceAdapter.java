/*
 * Shows the name of each service city entry, a StoreCityList.DataEntity.ListEntity, in one text
 * row. It uses the same adapter_addressall row layout as AddressAllAdapter, so both lists look
 * alike and fill the same name view.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.StoreCityList;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * description: 服务城市选择城市  adapter  <br>
 */

public class AddressDialogServiceAdapter extends CommonAdapter {

    public AddressDialogServiceAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read before the convertView check, so it is fetched for every row, recycled
        // or not.
        StoreCityList.DataEntity.ListEntity item = (StoreCityList.DataEntity.ListEntity) this.mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addressall, (ViewGroup) null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        StrUtil.setText(name, item.getName());
        return convertView;
    }
}
