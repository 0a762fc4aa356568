/*
 * Binds the status-5 home post row, which shows the author, title, topic, counters and the first
 * three of the post's images, with a badge counting any extra images. Tapping anywhere on the row
 * opens the post detail screen for that post and topic. Unlike the single-image delegate, it does
 * not show the post's body text.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;

import com.mireren.glideimageview.GlideImageView;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 多张帖子
 */

public class HomePostMoreImageDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomePostMoreImageDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_more_image;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Status 5 selects this layout with three image slots.
        return item.getStatus() == 5;
    }

    @Override
    public void convert(ViewHolder holder, final ZantuIndex zantuIndex, int position) {
        GlideImageView userHand = holder.getView(R.id.user_hand);
        TextView userName = holder.getView(R.id.user_name);
        ImageView userLevelIcon = holder.getView(R.id.user_level_icon);
        TextView time = holder.getView(R.id.time);
        TextView title = holder.getView(R.id.title);
        MLImageViewR image = holder.getView(R.id.image);
        MLImageViewR image2 = holder.getView(R.id.image2);
        MLImageViewR image3 = holder.getView(R.id.image3);
        TextView topic = holder.getView(R.id.topic);
        TextView viewNum = holder.getView(R.id.view_num);
        TextView commentNum = holder.getView(R.id.comment_num);
        TextView imageCount = holder.getView(R.id.image_count);


        // The row opens PostDesActivity with the post id and topic id as string extras, the same
        // as the other post delegates.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, PostDesActivity.class);
                mIntent.putExtra("post_id", zantuIndex.getId() + "");
                mIntent.putExtra("topicid", zantuIndex.getTopicid() + "");
                mActivity.startActivity(mIntent);
            }
        });

        userHand.setCircle(true);
        userHand.loadImage(zantuIndex.getUser_img(), R.drawable.default_head);
        StrUtil.setText(userName, zantuIndex.getUser_nickname());
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(zantuIndex.getUser_level_img(), userLevelIcon, mActivity);
        StrUtil.setText(time, zantuIndex.getCreate_at());
        StrUtil.setText(title, zantuIndex.getTitle());

        // The image views are filled only when the list has at least three entries; with fewer,
        // neither branch runs, and the three image views and the badge stay as they were before
        // this bind.
        List<String> img = zantuIndex.getImg();
        // Exactly three images fill all three slots, and the badge is hidden because nothing is
        // left over.
        if (img.size() == 3) {
            PImageLoaderUtils.getInstance().displayPost(img.get(0), image, mActivity);
            PImageLoaderUtils.getInstance().displayPost(img.get(1), image2, mActivity);
            PImageLoaderUtils.getInstance().displayPost(img.get(2), image3, mActivity);
            imageCount.setVisibility(View.GONE);
        } else if (img.size() > 3) {
            imageCount.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayPost(img.get(0), image, mActivity);
            PImageLoaderUtils.getInstance().displayPost(img.get(1), image2, mActivity);
            PImageLoaderUtils.getInstance().displayPost(img.get(2), image3, mActivity);
            StrUtil.setText(imageCount, (img.size() - 3) + "");
        }


        // The topic title gets the same "#" prefix as in the other post rows.
        StrUtil.setText(topic, "#" + zantuIndex.getTopic_title());

        StrUtil.setText(commentNum, zantuIndex.getComment_num());
        StrUtil.setText(viewNum, zantuIndex.getView_num());
    }
}
