/*
 * Lists posts from PostItem entries, showing each post's image, title, hot count, comment count
 * and content, and opens PostDesActivity for the tapped post. The content goes through
 * FaceConversionUtil instead of StrUtil.setText, and the image loads through PImageLoaderUtils.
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

public class FootPrintAdapter extends CommonAdapter {
    public FootPrintAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Final so the row click listener, replaced on every bind, opens the post this row shows
        // now and not one from an earlier binding of the recycled view.
        final PostItem recommendBean = (PostItem) mDatas.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_footprint, null);
        }
        ImageView item_img = ViewHolder.get(view, R.id.relevend_post_img);
        TextView relevend_post_content = ViewHolder.get(view, R.id.relevend_post_content);
        TextView relevend_post_title = ViewHolder.get(view, R.id.relevend_post_title);
        TextView relevend_post_hot = ViewHolder.get(view, R.id.relevend_post_hot);
        TextView relevend_post_comment_num = ViewHolder.get(view, R.id.relevend_post_comment_num);

        StrUtil.setText(relevend_post_hot, recommendBean.getHotnum());
        StrUtil.setText(relevend_post_comment_num, recommendBean.getComment_num());
        StrUtil.setText(relevend_post_title, recommendBean.getTopicname());

        // The TextView, context and raw content are handed together to FaceConversionUtil, unlike
        // the other fields set through StrUtil.
        FaceConversionUtil.getInstace().getExpression(relevend_post_content,
                context, recommendBean.getContent());
        PImageLoaderUtils.getInstance().displayIMG(recommendBean.getImg(), item_img, context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids go in as String extras, made by concatenating with an empty string
                // whatever type the getters return.
                Intent intent = new Intent(context, PostDesActivity.class);
                intent.putExtra("post_id", "" + recommendBean.getId());
                intent.putExtra("topicid", "" + recommendBean.getTopicid());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
