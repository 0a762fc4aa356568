/*
 * Shows a user's posts in a single row layout with image, title, view count, comment count and
 * content, and opens PostDesActivity for the tapped post. Recycled rows are rebound field by
 * field, and the click listener is replaced on each bind.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;
import co.cymebex.mian.utils.FaceConversionUtil;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 个人主页帖子列表
 */

public class SendPostAdapter extends CommonAdapter {


    public SendPostAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mDatas must hold PostItem objects, or this cast throws.
        final PostItem recommendBean = (PostItem) mDatas.get(position);
        if (convertView == null) {
            // A recycled row keeps its old views, so every field below is set again on each bind
            // and nothing from the previous post remains visible.
            convertView = LayoutInflater.from(context).inflate(R.layout.relevend_post_item, null);
        }
        ImageView post_img = ViewHolder.get(convertView, R.id.relevend_post_img);
        TextView post_title = ViewHolder.get(convertView, R.id.relevend_post_title);
        TextView post_hot = ViewHolder.get(convertView, R.id.relevend_post_hot);
        TextView post_comment_num = ViewHolder.get(convertView, R.id.relevend_post_comment_num);
        TextView post_content = ViewHolder.get(convertView, R.id.relevend_post_content);
        // The content goes through FaceConversionUtil, which fills post_content itself, rather
        // than through StrUtil like the other fields.
        FaceConversionUtil.getInstace().getExpression(post_content, context, recommendBean.getContent());
        StrUtil.setText(post_title, recommendBean.getTitle());
        StrUtil.setText(post_hot, recommendBean.getView_num());
        StrUtil.setText(post_comment_num, recommendBean.getComment_num());
        PImageLoaderUtils.getInstance().displayIMG(recommendBean.getImg(), post_img, context);
        // Setting the listener on each bind replaces the one from the row's earlier post, so a tap
        // always opens the post now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent postDesActivity = new Intent(context, PostDesActivity.class);
                // Both ids are passed as strings by appending an empty string, so id 5 travels as
                // "5".
                postDesActivity.putExtra("post_id", recommendBean.getId() + "");
                postDesActivity.putExtra("topicid", recommendBean.getTopicid() + "");

                context.startActivity(postDesActivity);
            }
        });
        return convertView;
    }

}
