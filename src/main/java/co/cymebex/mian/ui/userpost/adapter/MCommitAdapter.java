/*
 * Lists the user's own comments. Each row shows the comment's creation time as "yyyy-MM-dd HH:mm",
 * its like count, its title and its content. Line-break tags and full-width space entities in the
 * content are turned into plain text before FaceConversionUtil renders it into the content view.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.MyCommentModel;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MCommitAdapter extends CommonAdapter {
    public MCommitAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyCommentModel.DataBean.ListBean m = (MyCommentModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_mcommit, null);
        }
        // 首先得到 convertView 上的控件的引用
        TextView mTitle = (TextView) ViewHolder.get(convertView, R.id.time);
        TextView mZan = (TextView) ViewHolder.get(convertView, R.id.dianzan_num);
        TextView mContent = (TextView) ViewHolder.get(convertView, R.id.content);
        TextView mTitles = (TextView) ViewHolder.get(convertView, R.id.title);
        View line_view = ViewHolder.get(convertView, R.id.line_view);
        // Only the first row shows the divider. Every other row hides it, which also resets a row
        // reused from position 0.
        if (position == 0) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }
        // The form with the semicolon is replaced first. Otherwise "&#12288" would match first and
        // leave a stray ";". For example, "a&#12288;b" becomes "a    b".
        String content = m.getContent().replaceAll("<br/>", "\n")
                .replace("<br>", "\n")
                .replace("&#12288;", "    ").replace("&#12288", "    ");
        // The cleaned string, not the raw content, is passed on, so the renderer never sees the
        // tags.
        FaceConversionUtil.getInstace().getExpression(mContent, context, content);
        StrUtil.setText(mTitle, DateUtil.getStringByFormat(m.getCreate_at(), "yyyy-MM-dd HH:mm"));
        // Concatenating with "" turns the numeric count into text, so 5 becomes "5".
        StrUtil.setText(mZan, "" + m.getDianzan_num());
        StrUtil.setText(mTitles, m.getTitle());

        return convertView;
    }

}
