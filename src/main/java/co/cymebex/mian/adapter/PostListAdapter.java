/*
 * Binds each PostItem to a post list row with its image, title, content text, comment count and
 * view count. It inflates the row layout only when no recycled view is passed in.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class PostListAdapter extends CommonAdapter {
    public PostListAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list must hold PostItem objects; the cast fails for any other type.
        PostItem bean= (PostItem) mDatas.get(position);
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_post_list,null);
        }

        ImageView iv_icon= ViewHolder.get(convertView,R.id.iv_icon);
        TextView tv_title= ViewHolder.get(convertView,R.id.tv_title);
        TextView tv_des= ViewHolder.get(convertView,R.id.tv_des);
        TextView tv_comment_num= ViewHolder.get(convertView,R.id.post_comment_num);
        TextView tv_hot= ViewHolder.get(convertView,R.id.post_hot);

        PImageLoaderUtils.getInstance().displayIMG(bean.getImg(),iv_icon,context);
        StrUtil.setText(tv_title,bean.getTitle());
        StrUtil.setText(tv_des,bean.getContent());
        StrUtil.setText(tv_comment_num,bean.getComment_num());
        // The view count is shown in the view with id post_hot.
        StrUtil.setText(tv_hot,bean.getView_num());


        return convertView;
    }
}
