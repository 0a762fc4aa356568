/*
 * Shows the user's questions as rows with title, creation time, content and view count. The
 * content goes through FaceConversionUtil after its line-break and full-width space markup is
 * turned into newlines and spaces. Only the first row shows the divider. Tapping a row opens
 * InterlocutionDesActivity for that post.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.MyAnswerListModel;
import co.cymebex.mian.ui.userpost.ui.InterlocutionDesActivity;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MineCommunityQuizAdapter extends CommonAdapter{

    public MineCommunityQuizAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be MyAnswerListModel.DataBean.ListBean. The local is final because the row's
        // click listener captures it.
        final MyAnswerListModel.DataBean.ListBean listBean= (MyAnswerListModel.DataBean.ListBean) mDatas.get(position);
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_mine_community_quiz,null);
        }
        TextView title=(TextView)ViewHolder.get(convertView,R.id.mine_quiz_title);
        TextView date=(TextView)ViewHolder.get(convertView,R.id.mine_quiz_date);
        TextView content=(TextView)ViewHolder.get(convertView,R.id.mine_quiz_content);
        TextView viewNum=(TextView)ViewHolder.get(convertView,R.id.mine_view_name);
        StrUtil.setText(title,listBean.getTitle());
        // Formatted as date and 24-hour time, to the minute.
        StrUtil.setText(date, DateUtil.getStringByFormat(listBean.getCreate_at(),"yyyy-MM-dd HH:mm"));

        View line_view=ViewHolder.get(convertView,R.id.line_view);
        // Visibility is set in both branches because recycled rows keep the state of their last
        // position.
        if(position==0){
            line_view.setVisibility(View.VISIBLE);
        }else {
            line_view.setVisibility(View.GONE);
        }
        // The ";" entity form is replaced before the bare one, so no stray ";" is left after the
        // spaces. getContent must return non-null text, or replaceAll throws.
        String msg = listBean.getContent().replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
        FaceConversionUtil.getInstace().getExpression(content,context,msg);
        StrUtil.setText(viewNum,listBean.getView_num());

        // Set again on every bind so that a recycled row opens its current post.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                // The int id is sent as the string extra "postid", for example 8 becomes "8".
                intent.putExtra("postid",listBean.getId()+"");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
