/*
 * Binds the status-9 home row for a video post, showing the author, title, topic, counters, the
 * video length and a preview image under a play icon. Tapping the row opens the same post detail
 * screen as the image posts, with the post id and topic id. The play icon is always the same local
 * drawable; only the preview comes from the post.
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

/**
 * 视频帖子
 */

public class HomePostPlayerDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomePostPlayerDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_player;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Status 9 marks a video post.
        return item.getStatus() == 9;
    }

    @Override
    public void convert(ViewHolder holder, final ZantuIndex zantuIndex, int position) {
        GlideImageView userHand = holder.getView(R.id.user_hand);
        TextView userName = holder.getView(R.id.user_name);
        ImageView userLevelIcon = holder.getView(R.id.user_level_icon);
        TextView time = holder.getView(R.id.time);
        TextView title = holder.getView(R.id.title);


        MLImageViewR image = holder.getView(R.id.image);
        TextView topic = holder.getView(R.id.topic);
        TextView viewNum = holder.getView(R.id.view_num);
        TextView commentNum = holder.getView(R.id.comment_num);
        ImageView play =  holder.getView(R.id.play);
        TextView videoTime =  holder.getView(R.id.video_time);



        // There is no separate listener on the play icon, so tapping it follows the row's click
        // target and opens the post detail screen.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, PostDesActivity.class);
                mIntent.putExtra("post_id", zantuIndex.getId() + "");
                mIntent.putExtra("topicid", zantuIndex.getTopicid() + "");
                mActivity.startActivity(mIntent);
            }
        });

        // The circle crop is set before the avatar load starts.
        userHand.setCircle(true);


        userHand.loadImage(zantuIndex.getUser_img(), R.drawable.default_head);
        StrUtil.setText(userName, zantuIndex.getUser_nickname());
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(zantuIndex.getUser_level_img(), userLevelIcon, mActivity);
        // The video's length comes from the timesize field and goes into its own text view,
        // separate from the post's creation time.
        StrUtil.setText(videoTime, zantuIndex.getTimesize());
        StrUtil.setText(time, zantuIndex.getCreate_at());
        StrUtil.setText(title, zantuIndex.getTitle());
        // The play icon is loaded from a mipmap resource through the same image loader as the
        // remote images.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.bofang_normal, play, mActivity);
        // The post's video field, not an image list, is what is passed to the loader to fill the
        // preview view.
        PImageLoaderUtils.getInstance().displayPlayNoCenterCrop(zantuIndex.getVideo(), image, mActivity);



        StrUtil.setText(topic, "#" + zantuIndex.getTopic_title());

        StrUtil.setText(commentNum, zantuIndex.getComment_num());
        StrUtil.setText(viewNum, zantuIndex.getView_num());

    }
}
