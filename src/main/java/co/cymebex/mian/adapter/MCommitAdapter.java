/*
 * Lists the user's comments. Each MyCommentModel list item fills the time, like count, title and
 * content of a reused or newly inflated row, and the separator line is shown only on the first
 * row.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyCommentModel;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * Title:我的评论适配器
 */
public class MCommitAdapter extends CommonAdapter {

    public MCommitAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommentModel.DataBean.ListBean listBean = (MyCommentModel.DataBean.ListBean) mDatas.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mcommit, null);
        }

        TextView tvTime = ViewHolder.get(convertView, R.id.time);
        TextView tvDianzanNum = ViewHolder.get(convertView, R.id.dianzan_num);
        TextView tvContent = ViewHolder.get(convertView, R.id.content);
        TextView tvTitle = ViewHolder.get(convertView, R.id.title);
        View view = ViewHolder.get(convertView, R.id.line_view);
        // The visibility is set in both branches, because a recycled row that was first in the
        // list would otherwise keep its line visible further down.
        if (position == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // The content text is passed to FaceConversionUtil, which fills tvContent, instead of
        // being set directly like the other fields.
        FaceConversionUtil.getInstace().getExpression(tvContent, context, listBean.getContent());
        //适配数据
        StrUtil.setText(tvTime, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd HH:mm"));
        // Appending an empty string turns the like count into text, so 12 becomes "12".
        StrUtil.setText(tvDianzanNum, listBean.getDianzan_num() + "");
        StrUtil.setText(tvTitle,listBean.getTitle());
        return convertView;
    }
}
