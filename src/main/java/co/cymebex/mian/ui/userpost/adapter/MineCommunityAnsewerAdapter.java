/*
 * Shows the user's replies as rows with creation time, like count, title and content. Before the
 * content is shown, its HTML line breaks become newlines and full-width space entities become four
 * spaces, and the text is then handed to FaceConversionUtil. A divider appears only above the
 * first row. Rows have no click handling.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.MyReplayListModel;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MineCommunityAnsewerAdapter extends CommonAdapter{

    public MineCommunityAnsewerAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item in mDatas must be a MyReplayListModel.DataBean.ListBean.
        MyReplayListModel.DataBean.ListBean listBean= (MyReplayListModel.DataBean.ListBean) mDatas.get(position);
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_mine_community_ansewer,null);
        }
        TextView date=(TextView)ViewHolder.get(convertView,R.id.mine_ansewer_date);
        TextView dianzan=(TextView)ViewHolder.get(convertView,R.id.tv_dianzan_num);
        TextView title=(TextView)ViewHolder.get(convertView,R.id.tv_title);
        TextView content=(TextView)ViewHolder.get(convertView,R.id.tv_content);
        // The pattern gives a 24-hour time, to the minute, after the date.
        StrUtil.setText(date, DateUtil.getStringByFormat(listBean.getCreate_at(),"yyyy-MM-dd HH:mm"));
        // Appending "" turns the number into text, for example 0 is shown as "0".
        StrUtil.setText(dianzan,listBean.getDianzan_num()+"");
        StrUtil.setText(title,listBean.getTitle());

        View line_view=ViewHolder.get(convertView,R.id.line_view);
        // Both branches set visibility because a recycled row keeps the state from its last
        // position; without the else branch, a reused first row would keep its divider.
        if(position==0){
            line_view.setVisibility(View.VISIBLE);
        }else {
            line_view.setVisibility(View.GONE);
        }
        // The ";" form of the entity is replaced first. Otherwise replacing "&#12288" would leave
        // a stray ";" after the spaces. getContent must not return null.
        String msg = listBean.getContent().replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
        // The content view and the cleaned text go to FaceConversionUtil, which is given the job
        // of putting them on screen instead of a plain setText.
        FaceConversionUtil.getInstace().getExpression(content,context,msg);
        return convertView;
    }
}
