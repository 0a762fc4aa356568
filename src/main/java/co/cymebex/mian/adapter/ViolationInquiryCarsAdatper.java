/*
 * Lists cars as tappable rows and keeps a single selection in listdata, which holds at most one
 * car id as a string. Tapping the selected car clears the selection, and tapping any other car
 * replaces it. notifyDataSetChanged then redraws, so each row's check icon is recomputed from
 * listdata. getCarId returns the selected id, or an empty string when nothing is selected.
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
import co.cymebex.mian.bean.ViolationInquiryCar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ViolationInquiryCarsAdatper extends CommonAdapter {


    /**
     * Holds zero or one id; every add comes right after a clear.
     */
    private List<String> listdata = new ArrayList<>();

    public ViolationInquiryCarsAdatper(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViolationInquiryCar violationInquiryCar = (ViolationInquiryCar) mDatas.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_carlist_item, null);
        }

        final ImageView mImageView = ViewHolder.get(convertView, R.id.icon);
        TextView carname = ViewHolder.get(convertView, R.id.carname);
        TextView car_number = ViewHolder.get(convertView, R.id.car_number);
        RelativeLayout re_all = ViewHolder.get(convertView, R.id.re_all);

        // The name line is a fixed literal and does not come from the bean.
        StrUtil.setText(carname, "哈哈哈哈");
        // The plate is the prefix and number joined with nothing between them.
        StrUtil.setText(car_number, "车牌号：" + violationInquiryCar.getLsprefix() + violationInquiryCar.getLsnum());
        re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if "5" is selected, tapping car 5 empties the list and tapping car 7
                // leaves ["7"]; if nothing is selected, tapping car 7 also leaves ["7"].
                if (listdata.size() > 0) {
                    if (("" + violationInquiryCar.getId()).equals(listdata.get(0))){
                        mImageView.setImageResource(R.mipmap.public_check_not);
                        listdata.clear();
                    }else {
                        mImageView.setImageResource(R.mipmap.public_check);
                        listdata.clear();
                        listdata.add("" + violationInquiryCar.getId());
                    }
                }else {
                    mImageView.setImageResource(R.mipmap.public_check);
                    listdata.clear();
                    listdata.add("" + violationInquiryCar.getId());
                }

                // A full redraw is needed because the previously selected row still shows its
                // check until getView runs again.
                ViolationInquiryCarsAdatper.this.notifyDataSetChanged();
            }
        });

        // The icon is recomputed on every bind, so a recycled view never keeps the previous row's
        // check state.
        if (listdata.size() > 0){
            if (("" + violationInquiryCar.getId()).equals(listdata.get(0))){
                mImageView.setImageResource(R.mipmap.public_check);
            }else {
                mImageView.setImageResource(R.mipmap.public_check_not);
            }
        }else {
            mImageView.setImageResource(R.mipmap.public_check_not);

        }



        return convertView;
    }

    /**
     * The id is the string form of getId, taken from the single entry.
     */
    public String getCarId(){
        if (listdata.size() > 0){
            return listdata.get(0);
        }else {
            return "";
        }
    }
}
