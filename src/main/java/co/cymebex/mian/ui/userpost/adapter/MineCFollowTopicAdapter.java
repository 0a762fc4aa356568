/*
 * Shows the topics the user follows as rows with post count, hot count, name and image, and lets
 * the user open a topic or unfollow it. Tapping a row starts PostListNewActivity for that topic.
 * Tapping the follow button opens a confirm dialog, and its "是" button sends the unfollow request.
 * On success the callback edits the shared mDatas list and redraws the list. Success or failure is
 * reported through an optional toast listener set with setOnAdapterToastListener.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.UserFollowListModel;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCFollowTopicAdapter extends CommonAdapter {

    /**
     * Optional receiver for result messages; while it is null, neither the success text nor the
     * server error is shown to the user.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public MineCFollowTopicAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every item in mDatas must be a UserFollowListModel.DataBean.ListBean, or this cast
        // throws ClassCastException. The local is final so the click listeners below capture the
        // item bound in this call.
        final UserFollowListModel.DataBean.ListBean listBean = (UserFollowListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // A new row is inflated only when the list offers no recycled view; otherwise an
            // earlier row is reused and every field and listener below is overwritten for this
            // position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_community_follow, null);
        }
        ImageView iconImage = (ImageView) ViewHolder.get(convertView, R.id.topis_post_icon);
        TextView num = (TextView) ViewHolder.get(convertView, R.id.topis_postnum);
        TextView follewNum = (TextView) ViewHolder.get(convertView, R.id.topic_hotnum);
        TextView topicName = (TextView) ViewHolder.get(convertView, R.id.topic_name);
        Button followBtn = (Button) ViewHolder.get(convertView, R.id.toipic_isfollow);
        StrUtil.setText(num, listBean.getPostnum());
        StrUtil.setText(follewNum, listBean.getHotnum());
        StrUtil.setText(topicName, listBean.getName());
        PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), iconImage, context);
        // Listeners are set again on every bind so that a recycled row acts on its current item,
        // not on the item it showed before.
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first callback, for the "否" button, has an empty body, so only the "是"
                // callback below leads to a request.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否取消关注此话题？", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {


                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is later found again by topic id, not by this position, so
                        // removal stays correct if the list changed before the response arrived.
                        setCanceUserFollow(listBean.getId(), position);
                    }
                });
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostListNewActivity.class);
                // The int id goes out as a string extra, for example 57 becomes "57", so the
                // receiving screen must read "topic_id" as a String.
                intent.putExtra("topic_id", listBean.getId() + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Sends the unfollow for one topic id. On success it drops the row that currently holds that
     * topic id.
     */
    private void setCanceUserFollow(final int id, final int position) {
        Map<String, String> params = new HashMap<>();
        // The server takes the topic id as the string form field "topicid".
        params.put("topicid", id + "");
        CallServer.getInstance().request(context, 4100, HttpIntent.getInstance().netPostParams(params, UrlConfig.CANCE_USER_FOLLOW, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // The scan stops at the first item with a matching id, so only one row is removed.
                // If no item matches, nothing is removed, but the success message and the redraw
                // still happen.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (((UserFollowListModel.DataBean.ListBean) mDatas.get(i)).getId() == id) {
                        mDatas.remove(i);
                        break;
                    }
                }
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("已取消关注");
                }
                // Without this call the ListView would keep its old count and would still draw the
                // removed row.
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel basemodel) {
                if (onAdapterToastListener != null) {
                    // The error text comes from the parsed BaseModel and is read only when a
                    // listener is set.
                    onAdapterToastListener.onFiled(basemodel.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);
    }

    /**
     * A later call replaces the earlier listener; passing null turns the messages off.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
