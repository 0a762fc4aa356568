/*
 * Shows topics as rows with a follow toggle. Each row displays the topic image and "#name" and
 * labels its button from the entry's isfollow flag. A click posts either a follow or a
 * cancel-follow request for that topic id. On success the callback flips the flag in the shared
 * entry, reports through the optional toast listener, and relabels the button only if it is still
 * bound to the same entry.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.userpost.bean.TopicListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.bean.BaseModel;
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

public class TopicListNewAdatper extends CommonAdapter {
    /**
     * Optional receiver of success and failure messages. It is set through
     * setOnAdapterToastListener and checked for null before each use, so when it is absent results
     * show only in the button text.
     */
    private OnAdapterToastListener onAdapterToastListener;

    public TopicListNewAdatper(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        final TopicListModel.DataBean.ListBean listBean = (TopicListModel.DataBean.ListBean) mDatas.get(position);
        View v = converView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.item_topic_list_new, null);
        }
        ImageView img = (ImageView) ViewHolder.get(v, R.id.img);
        TextView tv_name = (TextView) ViewHolder.get(v, R.id.tv_name);
        // The button is final so that the click handler and the request callbacks can update its
        // label later.
        final TextView follow = (TextView) ViewHolder.get(v, R.id.follow);
        // Tags the button with the entry it now represents. Because rows are recycled, the
        // callbacks compare this tag to decide whether the button still belongs to the entry they
        // changed.
        follow.setTag(R.id.follow, listBean);
        PImageLoaderUtils.getInstance().displayPostList(listBean.getImg(), img, context);
        StrUtil.setText(tv_name, "#" + listBean.getName());
        // getIsfollow must not return null here, or equals throws. "1" means followed, and any
        // other value shows the follow label.
        if (listBean.getIsfollow().equals("1")) {
            follow.setText("已关注");
        } else {
            follow.setText("+ 关注");
        }
        // A new listener replaces the old one on each bind, so a recycled button acts on the entry
        // at its latest position.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not at bind time, so after an earlier request
                // has changed it, the click picks the opposite call.
                if (listBean.getIsfollow().equals("1")) {
                    setCanceUserFollow(listBean.getId(), listBean, follow);
                } else {
                    setUserFollow(listBean.getId(), listBean, follow);
                }
            }
        });

        return v;
    }

    //取消关注接口
    private void setCanceUserFollow(String followuid, final TopicListModel.DataBean.ListBean listBean, final TextView fllow) {
        Map<String, String> paramsPost = new HashMap<>();
        // The id is sent as "topicid". Concatenating "" turns a null id into the text "null"
        // instead of failing.
        paramsPost.put("topicid", followuid + "");
        CallServer.getInstance().request(context, 4100, HttpIntent.getInstance().netPostParams(paramsPost, UrlConfig.CANCE_USER_FOLLOW, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        if (null != onAdapterToastListener) {
                            onAdapterToastListener.onSuccess("取消关注！");
                        }
                        // The entry is updated even when its row has been reused, so its state is
                        // correct when it is drawn again.
                        listBean.setIsfollow("0");
                        // This is an identity comparison: if the button now shows another topic,
                        // its label is left alone. For example, if a row scrolled from topic A to
                        // topic B, it keeps B's label when A's cancel succeeds.
                        if (fllow.getTag(R.id.follow) == listBean) {
                            fllow.setText("+ 关注");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (null != onAdapterToastListener) {
                            // The error text comes from the parsed BaseModel. On failure the flag
                            // and the label stay unchanged.
                            onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                        }
                    }
                }, true, true, BaseModel.class);
    }

    //关注接口
    private void setUserFollow(String followuid, final TopicListModel.DataBean.ListBean listBean, final TextView fllow) {
        Map<String, String> paramsPost = new HashMap<>();
        paramsPost.put("topicid", followuid + "");
        CallServer.getInstance().request(context, 1013, HttpIntent.getInstance().netPostParams(paramsPost, UrlConfig.USER_FOLLOW, context),
                new HttpListener<String>() {
                    @Override
                    public void onSucceed(int what, Response<String> response, Object model) {
                        if (null != onAdapterToastListener) {
                            onAdapterToastListener.onSuccess("关注成功！");
                        }
                        // Mirrors the cancel path: it marks the entry followed, then relabels the
                        // button only if the button's tag still points at this entry.
                        listBean.setIsfollow("1");
                        if (fllow.getTag(R.id.follow) == listBean) {
                            fllow.setText("已关注");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response, BaseModel baseModel) {
                        if (null != onAdapterToastListener) {
                            onAdapterToastListener.onFiled(baseModel.getErrorMessage());
                        }
                    }
                }, true, true, BaseModel.class);
    }

    public void setOnAdapterToastListener(OnAdapterToastListener onAdapterToastListener) {
        this.onAdapterToastListener = onAdapterToastListener;
    }
}
