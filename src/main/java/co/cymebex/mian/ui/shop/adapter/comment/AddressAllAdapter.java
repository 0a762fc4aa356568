/*
 * Renders each AddressList item as a row that shows only its name. Each item in mDatas must be an
 * AddressList, or the cast in getView throws ClassCastException.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.AddressList;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class AddressAllAdapter extends CommonAdapter {

    public AddressAllAdapter(Context context, List mDatas) {
        super(context, mDatas);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressList listAddress = (AddressList) mDatas.get(position);

        if (convertView == null) {
            // A new row is inflated only when no recycled view is supplied, and it is inflated
            // with no parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addressall, null);
        }
        // The name is set on every call, so a recycled row always shows the current item.
        StrUtil.setText((TextView) ViewHolder.get(convertView, R.id.name), listAddress.getName());
        return convertView;
    }
}
