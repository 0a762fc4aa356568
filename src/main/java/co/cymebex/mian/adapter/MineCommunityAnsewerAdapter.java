/*
 * Lists the current user's community replies, showing creation time, like count, post title and
 * the reply content, which FaceConversionUtil writes into its text view.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyReplayListModel;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MineCommunityAnsewerAdapter extends CommonAdapter {
    public MineCommunityAnsewerAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        MyReplayListModel.DataBean.ListBean bean = (MyReplayListModel.DataBean.ListBean) mDatas.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_mine_community_ansewer, null);
        }
        TextView mine_ansewer_date = ViewHolder.get(v, R.id.mine_ansewer_date);
        TextView tv_dianzan_num = ViewHolder.get(v, R.id.tv_dianzan_num);
        TextView tv_title = ViewHolder.get(v, R.id.tv_title);
        TextView tv_content = ViewHolder.get(v, R.id.tv_content);
        // The creation time goes through DateUtil with the pattern yyyy-MM-dd HH:mm, giving the
        // date down to minutes.
        StrUtil.setText(mine_ansewer_date, DateUtil.getStringByFormat(bean.getCreate_at(), "yyyy-MM-dd HH:mm"));
        StrUtil.setText(tv_dianzan_num, "" + bean.getDianzan_num());
        StrUtil.setText(tv_title, bean.getTitle());
        View line_view = ViewHolder.get(v, R.id.line_view);
        // The top line view shows for the first row only and is set on every bind so recycled rows
        // don't keep it.
        if (position == 0) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }

        // The content is set last through FaceConversionUtil rather than StrUtil, with the context
        // passed along.
        FaceConversionUtil.getInstace().getExpression(tv_content, context, bean.getContent());
        return v;
    }
}
