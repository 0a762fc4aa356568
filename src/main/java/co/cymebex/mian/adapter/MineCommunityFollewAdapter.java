/*
 * Lists the topics the user follows and lets each be unfollowed. A tap on a row's follow button
 * opens a confirm dialog; confirming checks the stored login flag and either calls
 * setCanceUserFollow or opens LoginActivity. setCanceUserFollow sends the topic id to the server
 * and, in its success callback, updates the list and shows a toast.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.CanceUserFollowModel;
import co.cymebex.mian.bean.UserFollowListModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;
import co.cymebex.mian.ui.LoginActivity;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.MyOnCliclListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ToastUtil;
import com.mireren.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注列表
 */
public class MineCommunityFollewAdapter extends CommonAdapter {
    public MineCommunityFollewAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        final UserFollowListModel.DataBean.ListBean bean = (UserFollowListModel.DataBean.ListBean) mDatas.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_mine_community_follow, null);
        }
        TextView topic_name = ViewHolder.get(v, R.id.topic_name);
        TextView topis_postnum = ViewHolder.get(v, R.id.topis_postnum);
        TextView topic_hotnum = ViewHolder.get(v, R.id.topic_hotnum);
        Button toipic_isfollow = ViewHolder.get(v, R.id.toipic_isfollow);
        ImageView topis_post_icon = ViewHolder.get(v, R.id.topis_post_icon);
        // The name is wrapped in # signs, so topic X shows as #X#.
        StrUtil.setText(topic_name, "#" + bean.getName() + "#");
        StrUtil.setText(topis_postnum, "" + bean.getPostnum());
        StrUtil.setText(topic_hotnum, "" + bean.getHotnum());
        PImageLoaderUtils.getInstance().displayIMG(bean.getImg(), topis_post_icon, context);
        toipic_isfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener, for the negative option, does nothing here; only the second
                // one acts.
                RyDialogUtils.getInstaces(context).showDialogInfo("是否取消关注此话题？", "否", "是", new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new MyOnCliclListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state is read fresh from shared preferences at
                        // AppConfig.SHARED_PATH under the ISLOGIN key each time the user confirms.
                        boolean isLogin = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN");
                        if (isLogin) {
                            //取消关注
                            setCanceUserFollow(bean.getId(), position);
                        } else {
                            // A user who isn't logged in is sent to LoginActivity with type vip
                            // and isUnLogin true, and no request is made.
                            context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "vip").putExtra("isUnLogin", true));
                        }
                    }
                });


            }
        });
        return v;
    }

    /**
     * 取消关注
     */
    private void setCanceUserFollow(final int topicid, final int index) {
        // The topic id is sent as a string under the topicid key.
        Map paramSuper = new HashMap();
        paramSuper.put("topicid", "" + topicid);
        ProgressSubscriber subscriberData = new ProgressSubscriber<CanceUserFollowModel>(context){
            @Override
            public void onSuccess(CanceUserFollowModel model) {
                // super.onSuccess runs first, before the list is changed.
                super.onSuccess(model);
                // The row is removed only after the server reports success: the row that now
                // holds this topic id. On error the list is left unchanged.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (((UserFollowListModel.DataBean.ListBean) mDatas.get(i)).getId() == topicid) {
                        mDatas.remove(i);
                        break;
                    }
                }
                // The toast and redraw come after the removal loop, so the list shows without the
                // topic; they run even if no row matched the id.
                ToastUtil.showShort(MineCommunityFollewAdapter.this.context, "已取消关注");
                notifyDataSetChanged();
            }

            @Override
            public void onError(BaseModel baseModel) {
                // Errors go only to ProgressSubscriber's own handling; the list is not touched.
                super.onError(baseModel);

            }
        };
        // The request starts here; results arrive through subscriberData's callbacks.
        HttpMethods.getInstance().canceUserFollowSuper(subscriberData, paramSuper, context);
    }
}
