/*
 * Shows a list of problem strings as single-choice rows with a check icon. The chosen index lives
 * in the static field select. Tapping a row stores its position and redraws the list, and
 * getProblem returns the string at that index.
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

public class SaleServiceProblemAdapter extends CommonAdapter {

    /**
     * Static, so it is shared by every instance and keeps its value across screens. It starts at
     * 0, which makes the first row checked by default. It must be a valid index into the current
     * list for getProblem to work.
     */
    public static int select;

    public SaleServiceProblemAdapter(Context context, List arrays) {
        super(context, arrays);
    }

    public String getProblem() {
        // Calls toString on the chosen element, which for these String items is the problem text
        // itself.
        return mDatas.get(select).toString();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String problem = (String) mDatas.get(position);
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_sale_service_problem, null);
        }
        TextView tvProblem = ViewHolder.get(v, R.id.tv_problem);
        RelativeLayout one_row = ViewHolder.get(v, R.id.one_row_left);
        ImageView checkbox = ViewHolder.get(v, R.id.checkbox);
        tvProblem.setText(problem);
        // The check icon is set on both paths so a recycled row never keeps the previous row's
        // icon.
        if (select == position) {
            checkbox.setBackgroundResource(R.mipmap.public_check);
        } else {
            checkbox.setBackgroundResource(R.mipmap.public_check_not);
        }
        one_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = position;
                notifyDataSetChanged();
            }
        });
        return v;
    }

}
