/*
 * Shows each interactive entry from UserCommunityModel as its title and view count in a reused
 * list row.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCommunityModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 圈子界面--互动列表
 */

public class MyInteractiveAdapter extends CommonAdapter{
    public MyInteractiveAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be ListBeanXX; any other type fails this cast.
        final UserCommunityModel.DataBean.AnswerBean.ListBeanXX bean = (UserCommunityModel.DataBean.AnswerBean.ListBeanXX) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.interactive_item, null);
        }
        TextView interactive_content = (TextView) ViewHolder.get(convertView, R.id.interactive_content);
        TextView interactive_hot = (TextView) ViewHolder.get(convertView, R.id.interactive_hot);

        interactive_content.setText(bean.getTitle());
        // Appending an empty string makes a String; TextView.setText with a bare int would treat
        // it as a string resource id.
        interactive_hot.setText(bean.getView_num()+"");
        return convertView;
    }
}
