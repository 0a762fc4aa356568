/*
 * Lists cars by plate for single selection, keeping the chosen id as a string in listdata. Tapping
 * the selected row clears the selection, and tapping another row replaces it; then
 * notifyDataSetChanged recomputes every row's check icon. setDefault adds an id and redraws;
 * getCarId reads the first entry, or returns an empty string when there is none.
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
import co.cymebex.mian.bean.WZcar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WZCarAdapter extends CommonAdapter {

    /**
     * Row taps keep this list at zero or one entry by clearing before each add; setDefault adds
     * without clearing.
     */
    private List<String> listdata = new ArrayList<>();

    public WZCarAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final WZcar.DataBean.ListBean recommendBean = (WZcar.DataBean.ListBean) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_wz_item, null);
        }


        final ImageView icon = ViewHolder.get(convertView, R.id.icon);
        TextView car_number = ViewHolder.get(convertView, R.id.car_number);
        RelativeLayout re_all = ViewHolder.get(convertView, R.id.re_all);

        // The plate text is the prefix joined with plate_number.
        StrUtil.setText(car_number, "车牌号：" + recommendBean.getLsprefix() + recommendBean.getPlate_number());

        re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with "9" selected, tapping car 9 empties the list and tapping car 4
                // leaves ["4"].
                if (listdata.size() > 0) {
                    if (("" + recommendBean.getId()).equals(listdata.get(0))){
                        icon.setImageResource(R.mipmap.public_check_not);
                        listdata.clear();
                    }else {
                        icon.setImageResource(R.mipmap.public_check);
                        listdata.clear();
                        listdata.add("" + recommendBean.getId());
                    }
                }else {
                    icon.setImageResource(R.mipmap.public_check);
                    listdata.clear();
                    listdata.add("" + recommendBean.getId());
                }
                // The redraw removes the check from the previously selected row, which this click
                // handler does not touch.
                notifyDataSetChanged();
            }
        });

        // Only the first entry is compared, so the row whose id equals listdata.get(0) is the one
        // shown as checked.
        if (listdata.size() > 0){
            if (("" + recommendBean.getId()).equals(listdata.get(0))){
                icon.setImageResource(R.mipmap.public_check);
            }else {
                icon.setImageResource(R.mipmap.public_check_not);
            }
        }else {
            icon.setImageResource(R.mipmap.public_check_not);
        }


        return convertView;
    }

    /**
     * Returns the first entry, or an empty string when nothing is selected.
     */
    public String getCarId(){
        if (listdata.size() > 0){
            return listdata.get(0);
        }else {
            return "";
        }
    }

    /**
     * Appends without clearing, so if an id is already present, getCarId and the check icons keep
     * using that earlier first entry.
     */
    public void setDefault(String id){
        listdata.add(id);
        notifyDataSetChanged();
    }
}
