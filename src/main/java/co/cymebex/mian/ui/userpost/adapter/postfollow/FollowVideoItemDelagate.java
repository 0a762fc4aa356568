/*
 * Binds posts whose status_view is "1" into the player-style card. It fills the same author
 * header, title, topic and counts as the image delegates and overlays a local play icon. It also
 * hands the video address to the image loader for the preview view and shows the item's duration
 * text.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.glideimageview.GlideImageView;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FollowVideoItemDelagate implements ItemViewDelegate<PostItem> {


    private  Context context ;

    public FollowVideoItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_player;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        // Only items with status_view "1" are routed here; no other delegate in the adapter claims
        // that value.
        return ("1").equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, final PostItem item, int position) {

        //        用户头像
        GlideImageView userHand = holder.getView(R.id.user_hand);
        //             用户名称
        TextView userName = holder.getView(R.id.user_name);
        //              用户等级
        ImageView userLevelIcon = holder.getView(R.id.user_level_icon);
        //             发帖时间
        TextView Time = holder.getView(R.id.time);
        //                问题帖子
        TextView Title = holder.getView(R.id.title);
        //                文章帖子图片
        MLImageViewR Image = holder.getView(R.id.image);
        //               所属话题
        TextView Topic = holder.getView(R.id.topic);
        //              观看数
        TextView ViewNum = holder.getView(R.id.view_num);
        //                评论数
        TextView CommentNum = holder.getView(R.id.comment_num);
        //            播放按钮
        ImageView Play = holder.getView(R.id.play);
        //                视频时长
        TextView Video_time = holder.getView(R.id.video_time);
        //                加载用户头像
        userHand.setCircle(true);
        // The avatar view is made circular just before loading, and R.drawable.default_head is
        // passed along with the user image address.
        userHand.loadImage(item.getUser_img(), R.drawable.default_head);
        //                加载用户名称
        StrUtil.setText(userName, item.getUser_nickname());
        //                加载用户等级

        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(item.getUser_level_img(), userLevelIcon, context);
        //                加载发帖时间
        StrUtil.setText(Time, item.getCreate_at());
        //                加载问题标题
        StrUtil.setText(Title, item.getTitle());

        // The play icon is a bundled mipmap resource loaded through the same loader, so it does
        // not depend on the item.
        PImageLoaderUtils.getInstance().displayIMGLocal(R.mipmap.bofang_normal, Play, context);


        // The preview view is filled from item.getVideo(), the video address itself, rather than
        // from an image list, using the loader's NoCenterCrop variant.
        PImageLoaderUtils.getInstance().displayPlayNoCenterCrop(item.getVideo(), Image, context);

        //加载话题内容

        StrUtil.setText(Topic, "#" + item.getTopic_title());
        //                评论数
        StrUtil.setText(CommentNum, item.getComment_num());
        //               观看数
        StrUtil.setText(ViewNum, item.getView_num());
        //                视频时长
        StrUtil.setText(Video_time, item.getTimesize());
    }
}
