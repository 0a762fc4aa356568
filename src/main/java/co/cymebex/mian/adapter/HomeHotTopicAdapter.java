/*
 * Shows hot topics with a follow button and hands follow and unfollow taps to an
 * OnHotTopicFollowListener given at construction. getView fills a row from a HottopicBean, styles
 * the button from its isfollow value, and setBtnIsFollowClick attaches a click handler bound to
 * that bean. The adapter never changes isfollow itself, so the button looks the same until the
 * listener's side updates the bean and the list is rebound.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ZantuIndexModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class HomeHotTopicAdapter extends CommonAdapter {
    private OnHotTopicFollowListener onHotTopicFollowListener;

    public HomeHotTopicAdapter(Context mContext, List mDatas, OnHotTopicFollowListener onHotTopicFollowListener) {
        super(mContext, mDatas);
        this.onHotTopicFollowListener = onHotTopicFollowListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ZantuIndexModel.DataBean.HottopicBean hottopicBean = (ZantuIndexModel.DataBean.HottopicBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.industry_movement_item, null);
        }
        TextView industry_movement_isfollow = ViewHolder.get(convertView, R.id.industry_movement_isfollow);
        ImageView industry_movement_icon = ViewHolder.get(convertView, R.id.industry_movement_icon);
        TextView industry_movement_content = ViewHolder.get(convertView, R.id.industry_movement_content);
        TextView industry_movement_post = ViewHolder.get(convertView, R.id.industry_movement_post);
        TextView industry_movement_hot = ViewHolder.get(convertView, R.id.industry_movement_hot);
        TextView industry_movement_des = ViewHolder.get(convertView, R.id.industry_movement_des);
        // Only isfollow "1" shows the followed text and background; every other value shows the
        // follow style.
        if (hottopicBean.getIsfollow().equals("1")) {
            industry_movement_isfollow.setText("已关注");
            industry_movement_isfollow.setBackgroundResource(R.mipmap.topic_attention);
        } else {
            industry_movement_isfollow.setBackgroundResource(R.drawable.updata_btn_radius_selector);
            industry_movement_isfollow.setText("+关注");
        }
        PImageLoaderUtils.getInstance().displayIMG(hottopicBean.getImg(), industry_movement_icon, context);
        // The topic name is wrapped in # signs, so a name Cats shows as "#Cats#".
        StrUtil.setText(industry_movement_content, "#" + hottopicBean.getName() + "#");
        StrUtil.setText(industry_movement_des, hottopicBean.getSummary() + "");
        StrUtil.setText(industry_movement_post, hottopicBean.getPostnum() + "");
        StrUtil.setText(industry_movement_hot, hottopicBean.getHotnum() + "");
        setBtnIsFollowClick(industry_movement_isfollow, hottopicBean);


        return convertView;
    }

    /**
     * Replaces the button's listener on every bind, so a recycled row acts on the bean it now
     * shows. A tap with isfollow "0" asks the listener to follow the topic id; any other value
     * asks it to cancel the follow.
     */
    private void setBtnIsFollowClick(final TextView btn, final ZantuIndexModel.DataBean.HottopicBean hottopicBean) {

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hottopicBean.getIsfollow().equals("0")) {

                    onHotTopicFollowListener.setUserFollow(hottopicBean.getId());

                } else {
                    onHotTopicFollowListener.setCanceUserFollow(hottopicBean.getId());

                }

            }
        });


    }

    /**
     * Callback the host supplies; each method receives the topic id of the tapped row.
     */
    public interface OnHotTopicFollowListener {
        //关注话题
        public void setUserFollow(int topic_id);

        //取消关注
        public void setCanceUserFollow(int topic_id);
    }
}
