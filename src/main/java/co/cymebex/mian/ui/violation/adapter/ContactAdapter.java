/*
 * Lists Contact entries, one row each, showing the entry's name in the name view of the row
 * layout.
 */
package co.cymebex.mian.ui.violation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.violation.bean.Contact;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 违章查询地区列表 adapter：每行显示地区名称
 */
public class ContactAdapter extends CommonAdapter<Contact> {

    public ContactAdapter(Context context, List<Contact> mDatas) {
        super(context, mDatas);
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter afterwards for the rows to
     * change.
     */
    public void setListData(List<Contact> listData) {
        this.mDatas = listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; otherwise the old row is reused and its
        // text overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_addressall, null);
        }
        StrUtil.setText((TextView) ViewHolder.get(convertView, R.id.name), mDatas.get(position).getName());
        return convertView;
    }
}
