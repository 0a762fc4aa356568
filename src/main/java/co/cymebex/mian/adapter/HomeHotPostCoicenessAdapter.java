/*
 * Shows featured posts as rows of image, title, comment count and view count, binding each row
 * from the ZantuPostIndexModel ListBean at its position. Rows are reused when convertView is
 * given, and every field is set again on each bind so no value from a previous post stays.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ZantuPostIndexModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class HomeHotPostCoicenessAdapter extends CommonAdapter {
    public HomeHotPostCoicenessAdapter(Context mContext, List mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ZantuPostIndexModel.DataBean.ListBean model = (ZantuPostIndexModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_hot_post_coiceness, null);
        }
        ImageView post_icon = ViewHolder.get(convertView, R.id.topis_post_icon);
        TextView post_name = ViewHolder.get(convertView, R.id.tv_post_choiceness_name);
        TextView post_comment_num = ViewHolder.get(convertView, R.id.topis_postnum);
        TextView post_view_num = ViewHolder.get(convertView, R.id.topic_hotnum);
        // Each value is concatenated with "" so numeric counts reach StrUtil.setText as strings; a
        // count of 12 shows as "12".
        StrUtil.setText(post_name, model.getTitle() + "");
        StrUtil.setText(post_comment_num, model.getComment_num() + "");
        StrUtil.setText(post_view_num, model.getView_num() + "");
        PImageLoaderUtils.getInstance().displayIMG(model.getImg(), post_icon, context);

        return convertView;
    }


}
