/*
 * Keeps at most one chosen car across the whole list. Each row's click flips the choice, then
 * redraws every row so the old check mark clears. The choice is matched by object identity against
 * the adapter's own entries.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.car.bean.UserCar;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * Single-choice list of the user's cars in the car dialogs: a tap selects a car, a second tap on
 * it clears the choice. getCarId returns "" and getBean null while nothing is chosen.
 */
public class CarListAdapter extends CommonAdapter<UserCar.DataBean.ListBean> {

    /**
     * Held by reference: if the rows are rebuilt from new objects, no row shows checked, yet
     * getBean still returns the old object.
     */
    private UserCar.DataBean.ListBean selected;

    public CarListAdapter(Context context, List<UserCar.DataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserCar.DataBean.ListBean car = mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_list, null);
        }
        ImageView icon = ViewHolder.get(convertView, R.id.iv_car_check);
        TextView plate = ViewHolder.get(convertView, R.id.tv_car_plate);
        StrUtil.setText(plate, car.getPlate_number());
        // Identity check: only the very object stored in selected gets the checked icon, even if
        // another entry has equal fields.
        icon.setImageResource(car == selected ? R.mipmap.public_check : R.mipmap.public_check_not);
        // A new listener is set on every bind because a recycled view still carries the previous
        // row's listener; this one must capture this row's car.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked car sets null; tapping another moves the choice, and
                // notifyDataSetChanged repaints the previous row's icon.
                selected = car == selected ? null : car;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public String getCarId() {
        // Concatenation turns the id into text whatever its type, e.g. id 12 gives "12".
        return selected == null ? "" : "" + selected.getId();
    }

    public UserCar.DataBean.ListBean getBean() {
        return selected;
    }
}
