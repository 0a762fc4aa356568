/*
 * Lists the topics the user follows, with the name wrapped in "#", the post count, the hot count
 * and an image, and lets the user unfollow a topic from its row. The unfollow button opens a
 * confirm dialog. On "是", the login flag is read from shared preferences. A logged-in user gets
 * the unfollow request, and any other user is sent to LoginActivity. A successful request removes
 * the matching item from mDatas and redraws. Results go to an optional toast listener.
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
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.UserFollowListModel;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCommunityFollewAdapter extends CommonAdapter {

    /**
     * Optional message receiver; while it is null, unfollow results are not shown.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public MineCommunityFollewAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Items must be UserFollowListModel.DataBean.ListBean. The local is final so the dialog
        // callbacks capture this row's item.
        final UserFollowListModel.DataBean.ListBean userFollowList = (UserFollowListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // Inflated only when no recycled row is given; a reused row has all its text, image
            // and listener rewritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_community_follow, null);
        }
        TextView topicName = (TextView) ViewHolder.get(convertView, R.id.topic_name);
        TextView topic_post = (TextView) ViewHolder.get(convertView, R.id.topis_postnum);
        TextView topic_hotnum = (TextView) ViewHolder.get(convertView, R.id.topic_hotnum);
        final Button toipic_isfollow = (Button) ViewHolder.get(convertView, R.id.toipic_isfollow);
        ImageView iconImg = (ImageView) ViewHolder.get(convertView, R.id.topis_post_icon);
        // For example, a name of "Running" shows as "#Running#". A null name would show as
        // "#null#", since Java string concatenation writes null that way.
        StrUtil.setText(topicName, "#" + userFollowList.getName() + "#");
        // Appending "" turns the counts into text, for example 12 is shown as "12".
        StrUtil.setText(topic_post, userFollowList.getPostnum() + "");
        StrUtil.setText(topic_hotnum, userFollowList.getHotnum() + "");
        PImageLoaderUtils.getInstance().displayIMG(userFollowList.getImg(), iconImg, context);
        // Set again on every bind so that a recycled row's button refers to its current topic.
        toipic_isfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "否" callback has an empty body, so dismissing the dialog leaves everything
                // unchanged.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否取消关注此话题？", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {


                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        // Login state is read when the user confirms, not when the row is bound,
                        // so a login made after the list appeared counts.
                        LCSharedPreferencesHelper sl = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
                        boolean b = sl.getBoolean("ISLOGIN");
                        if (b) {
                            setCanceUserFollow(userFollowList.getId(), position);
                        } else {
                            // A user who is not logged in is sent to LoginActivity with type
                            // "vip". The unfollow is not retried after that login.
                            context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "vip"));
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Unfollows one topic by id. On success it removes the row that currently holds that id and
     * redraws.
     */
    private void setCanceUserFollow(final int id, final int position) {
        Map<String, String> params = new HashMap<>();
        // The topic id is sent as the string form field "topicid".
        params.put("topicid", id + "");
        CallServer.getInstance().request(context, 4100, HttpIntent.getInstance().netPostParams(params, UrlConfig.CANCE_USER_FOLLOW, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                // Matching by id and stopping at the first hit removes one row, even if the list
                // moved since the click. If the id is gone, nothing is removed, but the success
                // message and the redraw still run.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (((UserFollowListModel.DataBean.ListBean) mDatas.get(i)).getId() == id) {
                        mDatas.remove(i);
                        break;
                    }
                }
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("已取消关注");
                }
                // Needed after the list is changed, so the ListView takes up the new count and
                // drops the removed row.
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel basemodel) {
                if (onAdapterToastListener != null) {
                    // The server's error message is passed on only when a listener is set.
                    onAdapterToastListener.onFiled(basemodel.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);
    }

    /**
     * The latest listener wins; null turns result messages off.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
