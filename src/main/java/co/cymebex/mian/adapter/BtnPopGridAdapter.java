package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * The buttons of the bottom grid popup (e.g. the plate's province): one text per cell; the grid's
 * item listener reads the tapped position.
 */
public class BtnPopGridAdapter extends CommonAdapter<String> {

    public BtnPopGridAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_btn_pop_grid, null);
        }
        StrUtil.setText((TextView) ViewHolder.get(convertView, R.id.tv_pop_item), mDatas.get(position));
        return convertView;
    }
}
