/*
 * RecyclerView adapter that shows each maintenance class as a single TextView carrying the class
 * name and the bean's selected flag. Rows only display state; changing the selection means
 * updating the beans and notifying the adapter.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.content.Context;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainListModel;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MaintainClassAdapter extends CommonAdapter<MaintainListModel.DataBean.MclassBean> {

    public MaintainClassAdapter(Context context, int layoutId, List<MaintainListModel.DataBean.MclassBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MaintainListModel.DataBean.MclassBean bean, int position) {
        TextView view = holder.getView(R.id.tv_name);
        // Drives the view's selected state from the bean, so a selector background or text colour
        // can mark the chosen class.
        view.setSelected(bean.isSeleted());
        StrUtil.setText(view, bean.getMaintain_name());

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

}
