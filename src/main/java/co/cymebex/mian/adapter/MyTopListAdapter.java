/*
 * Renders a list of PostItem posts, each row showing view count, comment count, title, an image,
 * and content passed through FaceConversionUtil. Tapping a row opens PostDesActivity. A ViewHolder
 * stored as the row's tag caches the child views, so recycled rows skip findViewById. The isSreach
 * flag, fixed at construction, decides which PostItem id becomes the "post_id" extra.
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

import java.util.List;

/**
 * 我的话题列表
 */
public class MyTopListAdapter extends CommonAdapter {
    /**
     * Set once in the constructor and read only in the row click handler.
     */
    private boolean isSreach = false;

    public MyTopListAdapter(Context context, List mDatas, boolean isSreach) {
        super(context, mDatas);
        this.isSreach = isSreach;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // mDatas must hold only PostItem items, or this cast throws.
        final PostItem recommendBean = (PostItem) mDatas.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_mytoplist, null);
            viewHolder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.hotNum = (TextView) convertView.findViewById(R.id.hot_num);
            viewHolder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            // The tag is set only when a row is inflated here. The else branch relies on every
            // recycled row having come from this method.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StrUtil.setText(viewHolder.hotNum,recommendBean.getView_num());
        StrUtil.setText(viewHolder.commentNum,recommendBean.getComment_num());
        StrUtil.setText(viewHolder.title,recommendBean.getTitle());
        PImageLoaderUtils.getInstance().displayIMG(recommendBean.getImg(), viewHolder.userIcon,context);
        FaceConversionUtil.getInstace().getExpression(viewHolder.content, context, recommendBean.getContent());
        // A fresh listener is attached on each bind, replacing the old one on a recycled row. The
        // captured recommendBean is therefore always the item at the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When true, post_id comes from getPostid(); otherwise from getId(). topicid is
                // the same in both cases. Prefixing "" turns each value into a string, so a null
                // object becomes the text "null".
                if (isSreach) {
                    Intent intent = new Intent(context, PostDesActivity.class);
                    intent.putExtra("post_id", "" + recommendBean.getPostid());
                    intent.putExtra("topicid", "" + recommendBean.getTopicid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PostDesActivity.class);
                    intent.putExtra("post_id", "" + recommendBean.getId());
                    intent.putExtra("topicid", "" + recommendBean.getTopicid());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the five views looked up once per inflated row.
     */
    class ViewHolder {
        ImageView userIcon;
        TextView hotNum;
        TextView commentNum;
        TextView title;
        TextView content;
    }

}
