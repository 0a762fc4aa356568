/*
 * Binds the home-feed row whose item status is 8 as a single discussion post: a fixed header, a
 * participant count, the post title, its content and its first image. Tapping anywhere on the row
 * opens PostDesActivity for that post.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.userpost.ui.PostDesActivity;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HomeTopicTaoLunDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomeTopicTaoLunDelagate(Activity activity){
            this.mActivity = activity;
    }
     @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_topic_taolun;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        return item.getStatus() == 8;
    }

    @Override
    public void convert(ViewHolder holder, final ZantuIndex zantuIndex, int position) {
        TextView title    = holder.getView(R.id.title);
        TextView person_num = holder.getView(R.id.person_num);
        MLImageViewR  image = holder.getView(R.id.image);
        TextView question = holder.getView(R.id.question);
        TextView des   = holder.getView(R.id.des);
         // The listener is replaced on every bind and captures the current item, so a reused row
         // opens the post it now shows; both ids are sent as strings.
         holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(mActivity,PostDesActivity.class);
                intent.putExtra("post_id",zantuIndex.getId()+"");
                intent.putExtra("topicid",zantuIndex.getTopicid()+"");
                mActivity.startActivity(intent);
            }
        });

        // Header text is the same for every row of this type ("topic discussion").
        StrUtil.setText(title,"话题讨论");
        // Builds the count label by appending the suffix to comment_num, so 35 becomes "35人参与讨论"
        // (35 people in the discussion).
        StrUtil.setText(person_num,zantuIndex.getComment_num()+"人参与讨论");
        StrUtil.setText(question,zantuIndex.getTitle());
        StrUtil.setText(des,zantuIndex.getContent());
        // getImg must not be null. Only the first image is shown, and an empty list clears the image.
        if(zantuIndex.getImg().size()>0){
            PImageLoaderUtils.getInstance().displayPostTaolun(zantuIndex.getImg().get(0), image, mActivity);
        } else {
            image.setImageDrawable(null);
        }
    }
}
