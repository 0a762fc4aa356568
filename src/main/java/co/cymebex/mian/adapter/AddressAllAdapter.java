/*
 * Binds each AddressList entry of the adapter's data list to one text row that shows its name. A
 * row is inflated once and reused whenever the list hands back a convertView.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.AddressList;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * description: 维修地址详细地址  adaper  <br>
 */
public class AddressAllAdapter extends CommonAdapter {
    public AddressAllAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every element of mDatas is an AddressList; any other type throws
        // ClassCastException here.
        AddressList item = (AddressList) this.mDatas.get(position);
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addressall, (ViewGroup)null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        StrUtil.setText(name,item.getName());
        return convertView;
    }
}
