/*
 * Shows maintenance categories as a vertical tab list, one name per row, and highlights the row
 * whose position matches selectedItem.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 保养分类列表 Adapter
 */
public class UpkeepTabAdapter extends CommonAdapter {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedItem is called. Changing it
     * does not redraw the list by itself.
     */
    private int selectedItem;

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public UpkeepTabAdapter(Context context, List mDatas) {
        super(context, mDatas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintainListModel.DataBean.MclassBean melassBeanList = (MaintainListModel.DataBean.MclassBean)mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_upkeep_tab, null);
        }

        TextView mTvUpkeepClass = ViewHolder.get(convertView, R.id.tv_maintain_name);
        StrUtil.setText(mTvUpkeepClass, melassBeanList.getMaintain_name());
        // Names longer than four characters are left-aligned and shorter ones centred. For
        // example, a five-character name goes left and a four-character one is centred.
        if(melassBeanList.getMaintain_name().length()>4 ){
            mTvUpkeepClass.setGravity(Gravity.LEFT);
        }else{
            mTvUpkeepClass.setGravity(Gravity.CENTER);
        }

        // The selected row is light grey and the others white. Both branches are needed because
        // recycled rows keep their previous background.
        if (selectedItem == position) {
            convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;

    }
}
