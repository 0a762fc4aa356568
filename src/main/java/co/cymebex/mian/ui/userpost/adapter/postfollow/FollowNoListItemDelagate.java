/*
 * Binds the placeholder row used for items whose status_view is "4". The item's is_attention flag
 * picks both the wording and the button's target. With "1" the row offers to start a post. Any
 * other value points the user to the topic list instead.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;
import co.cymebex.mian.ui.userpost.ui.TopicListNewActivity;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FollowNoListItemDelagate implements ItemViewDelegate<PostItem> {

    private  Context context ;

    public FollowNoListItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post_list_no;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        return ("4").equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, final PostItem PostItem, int position) {
        TextView hint = holder.getView(R.id.hint);
        TextView go_topic_list = holder.getView(R.id.go_topic_list);
        LinearLayout no_follow_topic = holder.getView(R.id.no_follow_topic);
        no_follow_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // getIs_attention must be non-null, because equals is called on its result rather than on
        // the literal.
        if (PostItem.getIs_attention().equals("1")) {
            go_topic_list.setText("我去发帖");
            hint.setText("您关注的话题没有新帖");
        } else {
            go_topic_list.setText("去话题列表看看");
            hint.setText("您还未关注任何话题");
        }

        //   添加点击事件
        go_topic_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time from the captured item, so the target matches
                // the text set above as long as the item is unchanged. On the topic-list path,
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is
                // not an Activity.
                if (PostItem.getIs_attention().equals("1")) {
//                    我去发帖
                    context.startActivity(new Intent(context, UserPostActivity.class));
                } else {
//                    去话题列表
                    context.startActivity(new Intent(context, TopicListNewActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }
}
