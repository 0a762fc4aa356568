/*
 * Binds each maintenance-record entry to a list row. When the entry's first flag is 1, the row
 * also shows a header block with the year and count, so only rows that begin a group carry that
 * header. Every row then shows the date, the distance with a 公里 suffix, a 保养 label, the item text
 * and the materials.
 */
package co.cymebex.mian.ui.maintain.adapter.maintainservice;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.BaoyangXQModel;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MaintainRecordDesAdapter extends CommonAdapter<BaoyangXQModel.DataBean.ListBean> {

    public MaintainRecordDesAdapter(Context context, int layoutId, List<BaoyangXQModel.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BaoyangXQModel.DataBean.ListBean listBeann, int position) {
        RelativeLayout rl_title = holder.getView(R.id.rl_title);
        TextView tv_year = holder.getView(R.id.tv_year);
        TextView tv_number = holder.getView(R.id.tv_number);
        TextView tv_riqi = holder.getView(R.id.tv_riqi);
        TextView tv_licheng = holder.getView(R.id.tv_licheng);
        TextView tv_baoyang = holder.getView(R.id.tv_baoyang);
        TextView tv_xiangmu = holder.getView(R.id.tv_xiangmu);
        TextView tv_cailiao = holder.getView(R.id.tv_cailiao);

        // Visibility is set in both branches because recycled rows keep their old state: a row
        // reused from a first == 1 entry would otherwise still show its header.
        if (listBeann.getFirst() == 1) {
            StrUtil.setText(tv_number, listBeann.getNumber()+"次");
            StrUtil.setText(tv_year, listBeann.getYear()+"年");
            rl_title.setVisibility(View.VISIBLE);
        } else {
            rl_title.setVisibility(View.GONE);
        }

        StrUtil.setText(tv_riqi, listBeann.getDate());
        StrUtil.setText(tv_licheng, listBeann.getGongli()+"公里");
        // Any fuwu value other than "1", null included, clears the label, so a reused row does not
        // keep a previous entry's text.
        if ("1".equals(listBeann.getFuwu())) {
            StrUtil.setText(tv_baoyang, "保养");
        } else {
            StrUtil.setText(tv_baoyang,"");
        }
        StrUtil.setText(tv_xiangmu, listBeann.getXiangmu());
        StrUtil.setText(tv_cailiao,"材料："+listBeann.getCailiao());

    }
}
