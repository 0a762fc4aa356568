/*
 * Binds posts whose status_view is "2" into the layout with three image slots. Like the
 * single-image delegate, it fills the author header, title, topic and counts. It differs in
 * drawing the first three images and showing how many remain beyond them.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.view.View;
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

import java.util.List;

public class FollowMoreItemDelagate implements ItemViewDelegate<PostItem> {

    private Context context;

    public FollowMoreItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_more_image;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        return ("2").equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, PostItem item, int position) {

        //            用户头像
        GlideImageView userHand = holder.getView(R.id.user_hand);
        //            用户名称
        TextView userName = holder.getView(R.id.user_name);
        //            用户等级
        ImageView userLevelIcon = holder.getView(R.id.user_level_icon);
        //            发帖时间
        TextView Time = holder.getView(R.id.time);
        //            问题帖子
        TextView Title = holder.getView(R.id.title);
        //            文章帖子图片
        MLImageViewR Image_1 = holder.getView(R.id.image);
        MLImageViewR Image_2 = holder.getView(R.id.image2);
        MLImageViewR Image_3 = holder.getView(R.id.image3);
        //            所属话题
        TextView Topic = holder.getView(R.id.topic);
        //            观看数
        TextView ViewNum = holder.getView(R.id.view_num);
        //            评论数
        TextView CommentNum = holder.getView(R.id.comment_num);
        //            图片张数
        TextView ImageCount = holder.getView(R.id.image_count);

        //            加载用户头像
        userHand.setCircle(true);
        userHand.loadImage(item.getUser_img(), R.drawable.default_head);
        //            加载用户名称
        StrUtil.setText(userName, item.getUser_nickname());
        //            加载用户等级
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(item.getUser_level_img(), userLevelIcon, context);
        //            加载发帖时间
        StrUtil.setText(Time, item.getCreate_at());
        //            加载问题标题
        StrUtil.setText(Title, item.getTitle());
        // size is called directly on this list, so getImg must not return null.
        List<String> img = item.getImg();

        //            加载图片 && 张数

        if (img.size() == 3) {

            // With exactly three images every slot is filled, and the counter is removed with
            // GONE, which frees its space, unlike INVISIBLE. Fewer than three images match neither
            // branch, so no image view or counter is touched in that call.
            PImageLoaderUtils.getInstance().displayPost(img.get(0), Image_1, context);
            PImageLoaderUtils.getInstance().displayPost(img.get(1), Image_2, context);
            PImageLoaderUtils.getInstance().displayPost(img.get(2), Image_3, context);

            ImageCount.setVisibility(View.GONE);

        } else if (img.size() > 3) {

            // With more than three images, the first three are drawn and the counter shows the
            // remainder; for example, six images show "3". VISIBLE is set again here because a
            // recycled holder may still carry GONE from an earlier three-image item.
            ImageCount.setVisibility(View.VISIBLE);

            PImageLoaderUtils.getInstance().displayPost(img.get(0), Image_1, context);
            PImageLoaderUtils.getInstance().displayPost(img.get(1), Image_2, context);
            PImageLoaderUtils.getInstance().displayPost(img.get(2), Image_3, context);

            StrUtil.setText(ImageCount, "" + (img.size() - 3));
        }

        //            加载话题
        StrUtil.setText(Topic, "#" + item.getTopic_title());
        // As in the other post delegates, the topic line just above always gets a leading "#"
        // before the title.
        StrUtil.setText(CommentNum, item.getComment_num());
        StrUtil.setText(ViewNum, item.getView_num());


    }
}
