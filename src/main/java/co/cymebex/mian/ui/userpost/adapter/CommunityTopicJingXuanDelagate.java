/*
 * Renders the hot-topic section of a multi-type recycler list. It claims items whose status is 7,
 * and on each bind it rebuilds a container with one inflated row per hot topic. The more view
 * opens the full topic list, and each topic row opens that topic's post list through a listener
 * that carries the topic id.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.userpost.bean.CommunityHomeNewsModel;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.TopicListNewActivity;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommunityTopicJingXuanDelagate implements ItemViewDelegate<ZantuIndex> {
    public CommunityTopicJingXuanDelagate(Activity activity) {
        this.mActivity=activity;
    }

    private Activity mActivity;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_topic_jingxuan;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Only items whose status is exactly 7 are bound here.
        return item.getStatus()==7;
    }

    @Override
    public void convert(ViewHolder holder, ZantuIndex item, int position) {
        final List<CommunityHomeNewsModel.DataBean.HottopicBean> hottopicBeen=item.getCommunityHottopicBean();
        TextView mMore=(TextView)holder.getView(R.id.check_more);
        LinearLayout topic=( LinearLayout )holder.getView(R.id.ll_parent);
        // The container is cleared first because a recycled holder still holds the rows from its
        // last bind; without this, topics would pile up.
        topic.removeAllViews();
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, TopicListNewActivity.class));
            }
        });

        // An empty hot-topic list leaves the container empty.
        for (int i = 0; i < hottopicBeen.size(); i++) {
            View item_topic = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_list, null);
            MLImageViewR mImageView = (MLImageViewR) item_topic.findViewById(R.id.topic_img);
            TextView mTopic_name = (TextView) item_topic.findViewById(R.id.topic_name);
            PImageLoaderUtils.getInstance().displayIMGNoDefaultBg(hottopicBeen.get(i).getImg(), mImageView, mActivity);
            StrUtil.setText(mTopic_name, "#" + hottopicBeen.get(i).getName());
            // The id is copied into its own listener at bind time, so each row opens its own
            // topic.
            item_topic.setOnClickListener(new MyOnClickListener(hottopicBeen.get(i).getId()));
            topic.addView(item_topic);
        }
    }
    /**
     * Reaches mActivity through the enclosing instance. It keeps the topic id as an int and sends
     * it as a string extra, so id 42 becomes "42".
     */
    public class MyOnClickListener implements View.OnClickListener {
        public MyOnClickListener(int index) {
            mIndex = index;
        }

        int mIndex = 0;

        @Override
        public void onClick(View v) {
            mActivity.startActivity(new Intent(mActivity, PostListNewActivity.class).putExtra("topic_id",
                    "" + mIndex));
        }
    }
}
