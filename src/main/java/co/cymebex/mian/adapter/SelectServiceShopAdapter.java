/*
 * Shows shop names as rows with a check icon, where at most one name is chosen at a time. The
 * choice is kept as the name itself in st, not as a position. Tapping a row chooses it or, if it
 * is already chosen, clears the choice. getData returns the chosen name, or "" when nothing is
 * chosen.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class SelectServiceShopAdapter extends CommonAdapter {

    /**
     * An empty string means nothing is chosen. Because a match is found by string equality, two
     * rows with the same name are both shown as checked.
     */
    private String st = "";

    public SelectServiceShopAdapter(Context context, List arrays) {
        super(context, arrays);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String addressList = (String) mDatas.get(position);
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_selectserviceshop, null);
        }
        ImageView shopicon = ViewHolder.get(v, R.id.shopicon);
        TextView rank = ViewHolder.get(v, R.id.rank);
        TextView shopname = ViewHolder.get(v, R.id.shopname);
        TextView juli = ViewHolder.get(v, R.id.juli);
        TextView address = ViewHolder.get(v, R.id.address);
        ImageView select = ViewHolder.get(v, R.id.select);
        RelativeLayout reAddress = ViewHolder.get(v, R.id.re_address);
        shopname.setText(addressList);

        if (st.equals(addressList)) {
            select.setBackgroundResource(R.mipmap.public_check);
        } else {
            select.setBackgroundResource(R.mipmap.public_check_not);
        }
        reAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row again clears the choice, and tapping any other row
                // replaces it; notifyDataSetChanged then redraws every icon.
                if (st.equals(addressList)) {
                    st = "";
                } else {
                    st = addressList;
                }
                notifyDataSetChanged();
            }
        });

        return v;
    }

    /**
     * Returns "" when no shop is chosen, so callers should test for the empty string rather than
     * null.
     */
    public String getData() {
        return st;
    }

}
