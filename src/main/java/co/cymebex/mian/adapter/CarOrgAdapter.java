/*
 * Lists organisation entries for violation queries, showing each WeiZhangModel.DataBean.ListBean
 * in the shared adapter_addressall row. The row text comes from the entry's city, not from a name
 * field.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.violation.bean.WeiZhangModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * description: 违章查询组织departmentcode  adapter  <br>
 */
public class CarOrgAdapter extends CommonAdapter {
    public CarOrgAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeiZhangModel.DataBean.ListBean item = (WeiZhangModel.DataBean.ListBean) this.mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_addressall, (ViewGroup) null);
        }
        TextView name = ViewHolder.get(convertView, R.id.name);
        // The city value goes to StrUtil.setText unchanged; this adapter adds no fallback of its
        // own for an empty city.
        StrUtil.setText(name, item.getCity());
        return convertView;
    }
}
