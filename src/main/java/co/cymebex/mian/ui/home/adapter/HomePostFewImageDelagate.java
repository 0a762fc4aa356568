/*
 * Binds the status-4 home post row, which shows the author, title, cleaned-up body text, topic and
 * counters, plus at most one image with a badge counting the images left over. Tapping anywhere on
 * the row opens the post detail screen for that post and topic. Every field is rewritten on each
 * bind, so recycled holders do not keep the previous post's content.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
 * 单张帖子--
 */

public class HomePostFewImageDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomePostFewImageDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_post_few_image;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Status 4 marks a post shown with this single-image layout; status 5 rows go to the
        // multi-image delegate.
        return item.getStatus() == 4;
    }

    @Override
    public void convert(ViewHolder holder, final ZantuIndex zantuIndex, int position) {
        GlideImageView userHand = holder.getView(R.id.user_hand);
        TextView userName = holder.getView(R.id.user_name);
        ImageView userLevelIcon = holder.getView(R.id.user_level_icon);
        TextView time = holder.getView(R.id.time);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        MLImageViewR image = holder.getView(R.id.image);
        TextView topic = holder.getView(R.id.topic);
        TextView viewNum = holder.getView(R.id.view_num);
        TextView commentNum = holder.getView(R.id.comment_num);
        TextView imageCount = holder.getView(R.id.image_count);


        // The whole row is the click target; the post id and topic id are sent as strings, which
        // is why they are concatenated with "".
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mActivity, PostDesActivity.class);
                mIntent.putExtra("post_id", zantuIndex.getId() + "");
                mIntent.putExtra("topicid", zantuIndex.getTopicid() + "");
                mActivity.startActivity(mIntent);
            }
        });

        // The avatar is cropped to a circle, and default_head is passed with the user image to
        // loadImage.
        userHand.setCircle(true);
        userHand.loadImage(zantuIndex.getUser_img(), R.drawable.default_head);
        StrUtil.setText(userName, zantuIndex.getUser_nickname());
        PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(zantuIndex.getUser_level_img(), userLevelIcon, mActivity);
        StrUtil.setText(time, zantuIndex.getCreate_at());
        StrUtil.setText(title, zantuIndex.getTitle());

        List<String> img = zantuIndex.getImg();
        // With no images the picture is made INVISIBLE rather than GONE, so it still holds its
        // space in the layout, and the badge is hidden.
        if (img.size() < 1) {
            imageCount.setVisibility(View.GONE);
            image.setVisibility(View.INVISIBLE);
        } else {
            image.setVisibility(View.VISIBLE);
            PImageLoaderUtils.getInstance().displayPost(img.get(0), image, mActivity);
            // The badge counts images beyond the first one shown: one image gives zero and hides
            // it, four images show "3".
            if (img.size() - 1 <= 0) {
                imageCount.setVisibility(View.GONE);
            } else {
                imageCount.setVisibility(View.VISIBLE);
                StrUtil.setText(imageCount, (img.size() - 1) + "");
            }
        }

        String contentText = zantuIndex.getContent();

        if (!TextUtils.isEmpty(contentText)) {
            // <br/> and <br> become newlines, and the &#12288; entity becomes four spaces. The
            // form with the semicolon is replaced first, because otherwise the shorter pattern
            // would match and leave a stray ";".
            contentText = contentText.replaceAll("<br/>", "\n").replace("<br>", "\n").replace("&#12288;", "    ").replace("&#12288", "    ");
        }
        StrUtil.setText(content, contentText);

        // A "#" prefix is added to the topic title when it is set.
        StrUtil.setText(topic, "#" + zantuIndex.getTopic_title());

        // Counts are passed straight to StrUtil.setText, and so are the other text fields.
        StrUtil.setText(commentNum, zantuIndex.getComment_num());
        StrUtil.setText(viewNum, zantuIndex.getView_num());

    }
}
