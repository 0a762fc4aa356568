/*
 * Shows a single-choice list of after-sale problem strings, with a check icon on the selected row,
 * and returns the chosen text through getProblem. The selection is kept in a static index, so it
 * is shared by every instance and stays from one screen to the next until it is reassigned.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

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

public class SaleServiceProblemAdapter extends CommonAdapter{
	/**
	 * Static, so all instances share it; starting at 0 means the first item counts as chosen
	 * before any tap.
	 */
	public static int select = 0;
	public SaleServiceProblemAdapter(Context context, List mDatas) {
		super(context, mDatas);
	}
	
	/**
	 * Requires an item at index select; with an empty list, or a stale index left from a longer
	 * list, get throws IndexOutOfBoundsException.
	 */
	public String getProblem() {
		return mDatas.get(select).toString();
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
	    // Each element must be a String, or this cast throws.
	    String mString = (String) mDatas.get(position);
		if(null==contentView){
			contentView = LayoutInflater.from(context).inflate(R.layout.item_sale_service_problem, null);
		}
		TextView tv_problem = (TextView) ViewHolder.get(contentView, R.id.tv_problem);
		RelativeLayout one_row_left = (RelativeLayout) ViewHolder.get(contentView, R.id.one_row_left);
		ImageView checkbox = (ImageView) ViewHolder.get(contentView, R.id.checkbox);
		
		tv_problem.setText(mString);
		if (select==position) {
			checkbox.setBackgroundResource(R.mipmap.public_check);
		}else{
			checkbox.setBackgroundResource(R.mipmap.public_check_not);
		}
		
		// A tap stores the row's position and rebinds every row, which moves the check icon to the
		// tapped row.
		one_row_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				select = position;
				notifyDataSetChanged();
			}
		});
		
	    return contentView;
	}

}
