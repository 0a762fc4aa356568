/*
 * Shows recommended topics as rows with an image, a "#"-prefixed name and one of two follow-state
 * views, and lets the user follow or unfollow a topic from its row. getView picks the visible
 * follow view from the bean's isfollow value. A tap on either view checks the stored login flag,
 * then either opens the login screen or posts the topic id to the follow or unfollow endpoint. On
 * success the callback writes the new flag back into the same bean and swaps the two views, so
 * later binds of that position agree. Results go to the optional toast listener.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.UserCommunityModelNew;
import co.cymebex.mian.ui.userpost.ui.PostListNewActivity;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.MLImageViewR;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityTopicItemAdapter extends CommonAdapter {
    public CommunityTopicItemAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below can capture this row's bean.
        final UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean listBean = (UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_topic, null);
        }
        // 首先得到 convertView 上的控件的引用
        MLImageViewR mImageview = (MLImageViewR) ViewHolder.get(convertView, R.id.img);
        TextView mName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        final TextView mYiguanzhu = (TextView) ViewHolder.get(convertView, R.id.yiguanzhu);
        final RelativeLayout weigaunzhu = (RelativeLayout) ViewHolder.get(convertView, R.id.weigaunzhu);

        PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), mImageview, context);


        // A topic named "news" is shown as "#news".
        StrUtil.setText(mName, "#" + listBean.getName());

        // Only "1" counts as followed: the followed view shows and the follow button hides, and
        // any other value does the reverse. Both views are set each time because the row may be
        // reused from another topic.
        if (listBean.getIsfollow().equals("1")) {
            mYiguanzhu.setVisibility(View.VISIBLE);
            weigaunzhu.setVisibility(View.GONE);
        } else {
            mYiguanzhu.setVisibility(View.GONE);
            weigaunzhu.setVisibility(View.VISIBLE);
        }

        // Tapping the image opens the topic's post list, passing the id as a string and the type
        // "community".
        mImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostListNewActivity.class);
                intent.putExtra("topic_id", "" + listBean.getId());
                intent.putExtra("type", "community");
                context.startActivity(intent);
            }
        });

        mYiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read from shared preferences at tap time, not at bind time, so
                // a login after the list is drawn takes effect without a rebind.
                boolean islogin = LCSharedPreferencesHelper.instance(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN");
                if (islogin) {
                    setCanceUserFollow("" + listBean.getId(), listBean, mYiguanzhu, weigaunzhu);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community"));
                }
            }
        });
        weigaunzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean islogin = LCSharedPreferencesHelper.instance(context, AppConfig.SHARED_PATH).getBoolean("ISLOGIN");
                if (islogin) {
                    setUserFollow("" + listBean.getId(), listBean, mYiguanzhu, weigaunzhu);
                } else {
                    // This login intent adds FLAG_ACTIVITY_NEW_TASK, which lets the start succeed
                    // from a context that is not an activity.
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("type", "community").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });

        return convertView;
    }

    /**
     * 取消关注话题
     */
    private void setCanceUserFollow(String id, UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean listBean,
                                    TextView Yiguanzhu,
                                    RelativeLayout weigaunzhu) {
        Map<String, String> params = new HashMap<>();
        params.put("topicid", "" + id);
        // Request code 4100 posts "topicid" to the cancel-follow url. The response is parsed as
        // BaseModel, and its error message is what onFailed passes on.
        CallServer.getInstance().request(context, 4100, HttpIntent.getInstance().netPostParams(params, UrlConfig.CANCE_USER_FOLLOW, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("取消关注！");
                }
                // The bean is updated along with the views, so a later getView for this position
                // reads "0" and shows the follow button.
                listBean.setIsfollow("0");
                Yiguanzhu.setVisibility(View.GONE);
                weigaunzhu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel userModel) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(userModel.getErrorMessage());
                }

            }
        }, true, true, BaseModel.class);
    }

    /**
     * Optional; while null, outcomes are shown only through the follow views.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }

    /**
     * 关注话题
     */
    private void setUserFollow(String id, UserCommunityModelNew.DataBean.RecommendtopicBean.ListBean listBean,
                               TextView Yiguanzhu,
                               RelativeLayout weigaunzhu) {
        Map<String, String> params = new HashMap<>();
        params.put("topicid", "" + id);
        // Follows the same flow as unfollowing, but with request code 1013 and the follow url. On
        // success isfollow becomes "1" and the followed view replaces the button.
        CallServer.getInstance().request(context, 1013, HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_FOLLOW, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onSuccess("关注成功！");
                }
                listBean.setIsfollow("1");
                Yiguanzhu.setVisibility(View.VISIBLE);
                weigaunzhu.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel userModel) {
                if (onAdapterToastListener != null) {
                    onAdapterToastListener.onFiled(userModel.getErrorMessage());
                }
            }
        }, true, true, BaseModel.class);
    }
}
