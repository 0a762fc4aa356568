/*
 * Binds topic cards with status_view "5" from the Bundle each item carries, and drives a follow
 * button backed by server requests. convert fills counts, image, title and description from bundle
 * keys and sets the button from isfollow. The click either sends a follow or unfollow request or
 * opens the login screen. Requests change the button only on success, and outcomes are reported
 * through an optional listener that callers reach via the adapter.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.bean.BaseModel;
import com.mireren.global.AppConfig;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class FollowTopicItemDelagete implements ItemViewDelegate<PostItem> {

    /**
     * Login state is read from shared preferences under AppConfig.SHARED_PATH. The click handler
     * checks its ISLOGIN flag on every tap, so logging in takes effect without rebinding.
     */
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
    private  Context context ;
    /**
     * This listener is optional, and every callback checks it for null. With no listener set,
     * requests still run and the button still updates, but nothing is reported.
     */
    private OnAdapterToastListener onAdapterToastListener;


    public FollowTopicItemDelagete(Context context) {
        this.context = context;
        this.sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_post_list_new_handler;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        return "5".equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, PostItem item, int position) {
        // The bundle must be present, since getString is called on it with no null check. All card
        // data comes from it rather than from the PostItem getters.
        final Bundle bundle = item.getBundle();

        ImageView image = holder.getView(R.id.image);
        TextView topic_title = holder.getView(R.id.topic_title);
        TextView post_num = holder.getView(R.id.post_num);
        TextView hot_num = holder.getView(R.id.hot_num);
        TextView topic_info = holder.getView(R.id.topic_info);
        final TextView Follow = holder.getView(R.id.btn_follow);

        // Counts are written only when present. A null value clears the view's text.
        if (bundle.getString("post_num") != null) {
            StrUtil.setText(post_num, bundle.getString("post_num") + "发帖");
        } else {
            post_num.setText("");
        }
        if (bundle.getString("view_num") != null) {
            StrUtil.setText(hot_num, bundle.getString("view_num") + "热度");
        } else {
            hot_num.setText("");
        }

        // When topic_img is null or empty, the loader is handed AppConfig.BASEURL in place of an
        // image address.
        if (!TextUtils.isEmpty(bundle.getString("topic_img"))) {
            PImageLoaderUtils.getInstance().displayPostTopicHand(bundle.getString("topic_img"), image, context);
        } else {
            PImageLoaderUtils.getInstance().displayPostTopicHand(AppConfig.BASEURL, image, context);
        }

        // Strips the highlight tags around the title; for example, <font
        // color="#3b9ff7">abc</font> becomes "#abc". A missing title makes replace throw, and the
        // catch then writes the raw value with the same "#" prefix.
        try {
            String repla = bundle.getString("topic_title").replace("<font color=\"#3b9ff7\">", "");
            String repla1 = repla.replace("</font>", "");
            StrUtil.setText(topic_title, "#" + repla1);
        } catch (Exception e) {
            StrUtil.setText(topic_title, "#" + bundle.getString("topic_title"));
        }

        StrUtil.setText(topic_info, bundle.getString("topic_content"));

        // The isfollow key sets the initial look. "1" gives the followed label on the grey
        // background, and any other value, null included, gives the follow label on the blue one.
        if ("1".equals(bundle.getString("isfollow"))) {
            Follow.setText("已关注");
            Follow.setBackgroundResource(R.drawable.btn_radius100_stroke_c6c6c6_solid_c6c6c6);
            // isFollow is a single field of this delegate. The click reads the button's own
            // text at tap time, so each card toggles from the state it shows.
            isFollow = true;
        } else {
            isFollow = false;
            Follow.setText("+ 关注");
            Follow.setBackgroundResource(R.drawable.btn_radius60_stroke_278cfc_solid_278cfc);

        }

        Follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before anything else. A logged-in tap with a null or empty
                // topic_id sends no request.
                if (sharedPreferencesHelper.getBoolean("ISLOGIN")) {
                    if (!TextUtils.isEmpty(bundle.getString("topic_id"))) {
                        if ("已关注".equals(Follow.getText().toString())) {
                            setCanceUserFollow("" + bundle.getString("topic_id"), Follow);
                        } else {
                            setUserFollow("" + bundle.getString("topic_id"), Follow);
                        }
                    }
                } else {
                    // When the user is not logged in, the bundle's type is forwarded to
                    // LoginActivity as "home" or "community", and an empty type defaults to
                    // "home". Any other non-empty type matches no case, so the tap opens nothing.
                    if(!TextUtils.isEmpty(bundle.getString("type"))){
                        switch (bundle.getString("type")){
                            case "home":
                                // FLAG_ACTIVITY_NEW_TASK is added so the start works even from a
                                // context that is not an Activity.
                                context.startActivity(new Intent(context, LoginActivity.class)
                                        .putExtra("type","home")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                break;
                            case "community":
                                context.startActivity(new Intent(context, LoginActivity.class)
                                        .putExtra("type","community")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                break;
                        }

                    }else{
                        context.startActivity(new Intent(context, LoginActivity.class)
                                .putExtra("type","home")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                }
            }
        });
    }

    private boolean isFollow = false;


    /**
     * 取消关注
     */
    private void setCanceUserFollow(final String bundle, final TextView btn_follow) {
        // The parameter named bundle actually holds the topic id, which is sent as topicid. The
        // value 4100 tags this request, while the follow request uses 1013.
        Map<String, String> params = new HashMap<>();
        params.put("topicid", "" + bundle);
        CallServer.getInstance().request(4100,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.CANCE_USER_FOLLOW
                        , context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
                if (onAdapterToastListener != null)
                    onAdapterToastListener.onSuccess("取消关注！");

                // The button returns to the unfollowed text and blue background only here, after
                // the server accepts. This keeps the label, which the next click reads, in line
                // with the server state.
                isFollow = false;
                btn_follow.setText("+ 关注");
                btn_follow.setBackgroundResource(R.drawable.btn_radius60_stroke_278cfc_solid_278cfc);

            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                // On failure the button is left as it was. The server's error message is passed to
                // the listener's onSuccess, the only listener method this delegate calls.
                if (onAdapterToastListener != null)
                    onAdapterToastListener.onSuccess((baseModel.getErrorMessage()));
            }
        }, true, true, BaseModel.class);

    }

    /**
     * 关注
     */
    private void setUserFollow(String bundle, final TextView btn_follow) {
        Map<String, String> params = new HashMap<>();
        params.put("topicid", "" + bundle);
        // Mirrors the unfollow request, using the USER_FOLLOW address. Success switches the button
        // to the followed text and grey background, while failure only reports the error message.
        CallServer.getInstance().request(1013,
                HttpIntent.getInstance().netPostParams(params, UrlConfig.USER_FOLLOW, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        if (onAdapterToastListener != null)
                            onAdapterToastListener.onSuccess("关注成功！");
                        // c6c6c6
                        isFollow = true;
                        btn_follow.setText("已关注");
                        btn_follow.setBackgroundResource(R.drawable.btn_radius100_stroke_c6c6c6_solid_c6c6c6);
                    }


                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (onAdapterToastListener != null)
                            onAdapterToastListener.onSuccess((baseModel.getErrorMessage()));
                    }
                }, true, true, BaseModel.class);

    }


    /**
     * The adapter exposes this delegate through getFollowTopicItemDelagete so this can be called.
     * Each callback reads the field when its response arrives, so a listener set after a request
     * was sent still receives that request's result.
     */
    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
