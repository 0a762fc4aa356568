/*
 * Binds the home-feed row whose item status is 7: a container filled with one inflated view per
 * hot topic, each showing the topic image and its name prefixed with "#". Tapping a topic opens
 * PostListNewActivity with that topic's id, and the check_more label opens TopicListNewActivity.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.home.bean.ZantuIndexTwoModel;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.ui.userpost.ui.TopicListNewActivity;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.MLImageViewR;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeTopicJingXuanDelagate  implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomeTopicJingXuanDelagate(Activity activity){
            this.mActivity = activity;
    }
     @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_topic_jingxuan;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        return item.getStatus() == 7;
    }

    @Override
    public void convert(final ViewHolder holder, ZantuIndex zantuIndex, int position) {
        List<ZantuIndexTwoModel.DataBean.HottopicBean>   hottopicBeans  = zantuIndex.getHottopicBeans();
        TextView check_more   = holder.getView(R.id.check_more);
        LinearLayout ll_parent  = holder.getView(R.id.ll_parent);
        // The holder may be reused for another bind, so old topic views are cleared first; without
        // this each rebind would append a second set of rows. An empty topic list leaves the
        // container empty.
        ll_parent.removeAllViews();
        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, TopicListNewActivity.class));
            }
        });
        for (int i= 0 ;i<hottopicBeans.size();i++){
            // Inflated without a parent, so the layout root's XML layout params are dropped and
            // addView attaches it with the container's default params.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_topic_list, null);
            MLImageViewR topic_img = (MLImageViewR) view.findViewById(R.id.topic_img);
            TextView topic_name = (TextView) view.findViewById(R.id.topic_name);
            PImageLoaderUtils.getInstance().displayPostJIngxuan(hottopicBeans.get(i).getImg(), topic_img, mActivity);
            StrUtil.setText(topic_name, "#" + hottopicBeans.get(i).getName());
            view.setOnClickListener(new MyOnClickListener(hottopicBeans.get(i).getId()));
            ll_parent.addView(view);
        }
    }

    /**
     * mIndex holds the topic id passed in from the loop, not a list position; onClick sends it as
     * a string extra, so id 12 becomes topic_id "12".
     */
    public class MyOnClickListener implements View.OnClickListener {
        int mIndex;
        public MyOnClickListener(int index) {
            mIndex = index;
        }
        @Override
        public void onClick(View view) {
            mActivity.startActivity(new Intent(mActivity, PostListNewActivity.class).putExtra("topic_id", "" + mIndex));
        }
    }
}
