/*
 * Shows question entries from FindAnswerList: title, asker name, view count, avatar and formatted
 * creation time, with the content passed through FaceConversionUtil.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.FindAnswerList;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.DateUtil;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 首页问答适配器
 *
 */

public class FragmentInterlocutionAdapter extends CommonAdapter {


    public FragmentInterlocutionAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_interocution, null);
        FindAnswerList answerlistBean = (FindAnswerList) mDatas.get(position);

        ImageView user_icon = ViewHolder.get(convertView, R.id.user_icon);
        TextView name = ViewHolder.get(convertView, R.id.name);
        TextView time = ViewHolder.get(convertView, R.id.time);
        TextView title = ViewHolder.get(convertView, R.id.title);
        TextView content = ViewHolder.get(convertView, R.id.content);
        TextView look = ViewHolder.get(convertView, R.id.look);


        StrUtil.setText(title, answerlistBean.getTitle());
        FaceConversionUtil.getInstace().getExpression(content,
                context, answerlistBean.getContent());

        // Concatenating with an empty string turns the view count into text whatever its numeric
        // type.
        StrUtil.setText(look, answerlistBean.getView_num() + "");
        StrUtil.setText(name, answerlistBean.getUsername());
        // create_at goes through DateUtil.getStringByFormat with the pattern yyyy-MM-dd HH:mm,
        // giving minute precision on a 24-hour clock.
        StrUtil.setText(time, DateUtil.getStringByFormat(answerlistBean.getCreate_at(), "yyyy-MM-dd HH:mm"));
        // The avatar loads through displayuserHand, not the displayIMG call the other adapters
        // here use for content images.
        PImageLoaderUtils.getInstance().displayuserHand(answerlistBean.getUserimg(), user_icon, context);
        return convertView;
    }


}
