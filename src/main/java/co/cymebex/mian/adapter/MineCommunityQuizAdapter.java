/*
 * Fills each row of the user's own question list from a MyAnswerListModel.DataBean.ListBean item
 * and opens that question's detail screen when the row is tapped. getView reads the item at the
 * given position from the inherited mDatas, inflates item_mine_community_quiz only when no
 * recycled row is passed in, then binds the title, the creation time, the content with expression
 * conversion and the view count. The click handler captures the item of this call, so a recycled
 * row opens the question it currently shows.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MyAnswerListModel;
import co.cymebex.mian.ui.InterlocutionDesActivity;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 描述：我的问答
 */
public class MineCommunityQuizAdapter extends CommonAdapter {
    public MineCommunityQuizAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every element of mDatas is this bean type; any other element throws
        // ClassCastException here.
        final MyAnswerListModel.DataBean.ListBean listBean = (MyAnswerListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_community_quiz, null);
        }
        TextView mine_quiz_title = (TextView) ViewHolder.get(convertView, R.id.mine_quiz_title);//标题
        TextView mine_quiz_date = (TextView) ViewHolder.get(convertView, R.id.mine_quiz_date);//日期
        TextView mine_quiz_content = (TextView) ViewHolder.get(convertView, R.id.mine_quiz_content);//内容
        TextView mine_view_name = (TextView) ViewHolder.get(convertView, R.id.mine_view_name);//观看人数
        //标题
        StrUtil.setText(mine_quiz_title, listBean.getTitle());
        //时间
        StrUtil.setText(mine_quiz_date, DateUtil.getStringByFormat(listBean.getCreate_at(), "yyyy-MM-dd HH:mm"));

        View line_view= ViewHolder.get(convertView, R.id.line_view);//横线
        // Both branches are needed because rows are recycled: a row first drawn at position 0 and
        // reused at position 3 would otherwise keep its visible divider.
        if(position==0){
            line_view.setVisibility(View.VISIBLE);
        }else{
            line_view.setVisibility(View.GONE);
        }
        //内容
        FaceConversionUtil.getInstace().getExpression(mine_quiz_content,context,listBean.getContent());
        //观看人数
        StrUtil.setText(mine_view_name, listBean.getView_num());


        //点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InterlocutionDesActivity.class);
                // The id is turned into a String by concatenation, so the detail screen must read
                // "postid" as a String extra.
                intent.putExtra("postid", "" + listBean.getId());
                context.startActivity(intent);

            }
        });
        return convertView;
    }



}
