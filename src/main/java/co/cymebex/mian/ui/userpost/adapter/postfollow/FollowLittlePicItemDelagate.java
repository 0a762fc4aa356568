/*
 * Binds posts whose status_view is "0" into the few-image layout. convert looks up each view from
 * the holder and fills the author header, title, topic and counts through StrUtil. It draws at
 * most the first image, with a counter for the remaining ones. It also turns simple HTML line
 * breaks and a numeric space entity in the body into plain text before display.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.text.TextUtils;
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

public class FollowLittlePicItemDelagate implements ItemViewDelegate<PostItem> {

  private   Context context ;

    public FollowLittlePicItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_few_image;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        return ("0").equals(item.getStatus_view());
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
        //            文章帖子
        TextView Content = holder.getView(R.id.content);
        //            文章帖子图片
        MLImageViewR Image = holder.getView(R.id.image);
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

        // size is called on this list with no null check, so getImg must return a list, although
        // the list may be empty.
        List<String> img = item.getImg();

        //            加载图片
        if (img.size() < 1) {
            // With no images, INVISIBLE is used rather than GONE, so both views keep the space
            // they take in the layout.
            ImageCount.setVisibility(View.INVISIBLE);
            Image.setVisibility(View.INVISIBLE);
        } else {
            Image.setVisibility(View.VISIBLE);
            // Only the first image is drawn, and the counter shows how many more exist. For
            // example, four images show the first one and the count "3". A single image hides the
            // counter because 1 - 1 is 0.
            PImageLoaderUtils.getInstance().displayPost(img.get(0), Image, context);
            //            加载图片数量
            if (img.size() - 1 <= 0) {
                ImageCount.setVisibility(View.INVISIBLE);
            } else {
                ImageCount.setVisibility(View.VISIBLE);
                StrUtil.setText(ImageCount, "" + (img.size() - 1));
            }
        }

        //            加载文章内容

        String setContent = item.getContent();
        // TextUtils.isEmpty covers both null and empty content, so the replacements run only on a
        // real string. StrUtil.setText still receives the null or empty value unchanged.
        if (!TextUtils.isEmpty(setContent)) {
            // The entity with its semicolon is replaced before the bare form, because the other
            // order would leave a stray semicolon after the four spaces. For example,
            // "a&#12288;b<br>c" becomes "a", four spaces, "b", a newline, then "c".
            setContent = setContent.replaceAll("<br/>", "\n")
                    .replace("<br>", "\n").replace("&#12288;",
                            "    ").replace("&#12288", "    ");
        }
        StrUtil.setText(Content, setContent);
        //            加载话题内容
        StrUtil.setText(Topic, "#" + item.getTopic_title());
        //      评论数
        StrUtil.setText(CommentNum, item.getComment_num());
        //       观看数
        StrUtil.setText(ViewNum, item.getView_num());
    }
}
