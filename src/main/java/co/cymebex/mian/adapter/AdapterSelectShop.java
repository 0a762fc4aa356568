/*
 * Inflates a shop row for a list, reusing the recycled row when the list passes one in. getView
 * looks up the icon, rank, shopName, juli, address and biaoqian views through ViewHolder but
 * writes no data into them, so each row shows whatever the layout itself holds.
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

public class AdapterSelectShop extends CommonAdapter {

    public AdapterSelectShop(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation only happens for a new row; a non-null convertView is returned as it came in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_selectshop, null);
        }

        ImageView shopIcon = ViewHolder.get(convertView, R.id.shopicon);
        TextView rank = ViewHolder.get(convertView, R.id.rank);
        TextView shopName = ViewHolder.get(convertView, R.id.shopname);
        TextView juli = ViewHolder.get(convertView, R.id.juli);
        TextView address = ViewHolder.get(convertView, R.id.address);
        TextView biaoqian = ViewHolder.get(convertView, R.id.biaoqian);

        return convertView;
    }
}
