/*
 * Shows the list of message categories, each with an icon, title, latest message text, time and an
 * unread badge, fetched with request tag 6154. On KitKat and later it checks whether system
 * notifications are allowed, and if they are not it shows a banner with a settings button and a
 * close icon. Tapping a category whose status is "1" to "4" opens MessageDesActivity with that
 * status as the category key. The list is fetched in initialize and again in onRestart, so unread
 * counts are reloaded whenever the activity returns from the background, such as after leaving a
 * category page.
 */
package co.cymebex.mian.ui.notification.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.notification.bean.IntegratedMessageNotificationModel;
import co.cymebex.mian.utils.AppTools;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息通知页面
 */

public class MessageRemindActivity extends ActivitySupport {
    @BindView(R.id.btn_go_open)
    Button btnGoOpen;
    @BindView(R.id.iv_close_nofity_msg_hint)
    ImageView ivCloseNofityMsgHint;
    @BindView(R.id.rl_notify_message)
    RelativeLayout rlNotifyMessage;
    @BindView(R.id.line_view)
    View lineView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Backing list shared with the inner CommonAdapter; it is filled in place on each reply so the
     * adapter keeps seeing the same instance.
     */
    List<IntegratedMessageNotificationModel.DataBean.ListBean> messageIconBeans;
    /**
     * The RecyclerView's adapter is this wrapper, not the inner adapter, so data changes are
     * announced on the wrapper.
     */
    private LoadMoreWrapper mLoadMoreWrapper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind);
        ButterKnife.bind(this);
        setCtenterTitle("消息通知");
        //消息通知提醒是否开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AppTools.isNotificationEnabled(context)) {
                rlNotifyMessage.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                rlNotifyMessage.setVisibility(View.VISIBLE);
                // The divider stays hidden while the banner is visible and is shown only after the
                // user closes the banner.
                lineView.setVisibility(View.GONE);
                btnGoOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.toSetting(context);
                    }
                });
                ivCloseNofityMsgHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNotifyMessage.setVisibility(View.GONE);
                        lineView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        initialize();
    }


    @Override
    protected void onRestart() {
        // Reloads categories each time the activity is restarted after being stopped, so badge
        // counts stay current.
        super.onRestart();
        integratedMessageNotification();
    }


    @Override
    protected Bundle getBehaviour(Bundle bundle) {
        bundle.putString("interfacename", "zt_home_message_notify");
        return super.getBehaviour(bundle);
    }

    /**
     * 页面的初始化操作从这里过
     */
    private void initialize() {

        messageIconBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<IntegratedMessageNotificationModel.DataBean.ListBean> adapter = new CommonAdapter<IntegratedMessageNotificationModel.DataBean.ListBean>(context, R.layout.item_message_remind, messageIconBeans) {
            @Override
            protected void convert(ViewHolder holder, IntegratedMessageNotificationModel.DataBean.ListBean situationsBean, int postion) {
                BGABadgeLinearLayout llMessage = holder.getView(R.id.ll_message);
                ImageView ivIcon = holder.getView(R.id.iv_icon);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                //显示不显示未读的消息
                if (Integer.parseInt(situationsBean.getNews_number()) == 0) {
                    llMessage.hiddenBadge();
                } else {
                    llMessage.showCirclePointBadge();
                    llMessage.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
                    llMessage.getBadgeViewHelper().setBadgeTextSizeSp(10);
                    llMessage.getBadgeViewHelper().setBadgeBorderWidthDp(1);
                    llMessage.getBadgeViewHelper().setBadgeBgColorInt(ContextCompat.getColor(context, R.color.color_FF5D72));
                    llMessage.showTextBadge("" + situationsBean.getNews_number());
                }
                StrUtil.setText(tvContent, situationsBean.getNews_title());
                StrUtil.setText(tvTitle, "" + situationsBean.getTitle());
                StrUtil.setText(tvTime, situationsBean.getNews_create_at());
                // The image URL from each item is loaded into the icon with the loader's
                // no-default-background variant.
                PImageLoaderUtils.getInstance().
                        displayIMGNoDefaultBg(situationsBean.getImg(), ivIcon, context);
            }
        };

        mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
        recyclerView.setAdapter(mLoadMoreWrapper);

        //添加点击的方法
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each of the four branches passes a category key equal to the item's status
                // string; any other status does nothing on tap.
                if ("1".equals(messageIconBeans.get(position).getStatus())) {
                    startActivity(new Intent(context, MessageDesActivity.class)
                            .putExtra("title_name", messageIconBeans.get(position).getTitle())
                            .putExtra("title_id", "1"));

                } else if ("2".equals(messageIconBeans.get(position).getStatus())) {
                    startActivity(new Intent(context, MessageDesActivity.class)
                            .putExtra("title_name", messageIconBeans.get(position).getTitle())
                            .putExtra("title_id", "2"));

                } else if ("3".equals(messageIconBeans.get(position).getStatus())) {
                    startActivity(new Intent(context, MessageDesActivity.class)
                            .putExtra("title_name", messageIconBeans.get(position).getTitle())
                            .putExtra("title_id", "3"));

                } else if ("4".equals(messageIconBeans.get(position).getStatus())) {
                    startActivity(new Intent(context, MessageDesActivity.class)
                            .putExtra("title_name", messageIconBeans.get(position).getTitle())
                            .putExtra("title_id", "4"));

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        /**
         * 拉取服务器消息通知列表
         */
        integratedMessageNotification();
    }

    /**
     * 拉取服务器消息通知列表
     */
    private void integratedMessageNotification() {

        // The category request sends no parameters of its own; everything it carries comes from
        // netPostParams.
        HashMap<String, String> mhashMap = new HashMap<>();
        request(6154, HttpIntent.getInstance().netPostParams(mhashMap, UrlConfig.INTEGRATED_MESSAGE_NOTIFICATION, getContext()), true, false, IntegratedMessageNotificationModel.class);
    }


    @Override
    public void onSucceedV2(int what, String json, Object model) {
        super.onSucceedV2(what, json, model);

        switch (what) {
            case 6154:
                IntegratedMessageNotificationModel entmessageNotification = (IntegratedMessageNotificationModel) model;
                // The whole list is replaced on each success, so categories the server no longer
                // returns disappear.
                messageIconBeans.clear();
                messageIconBeans.addAll(entmessageNotification.getData().getList());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }

    }


    @Override
    public void onFailedV2(int what, Object model) {
        super.onFailedV2(what, model);
        switch (what) {
            case 6154:
                BaseModel baseModel = (BaseModel) model;
                // Only error code "404" is handled here, by showing the network-error view whose
                // retry repeats the fetch; other failures get no extra handling in this method.
                if ("404".equals(baseModel.getErrorCode())) {
                    //添加网络错误监听
                    netError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            integratedMessageNotification();
                        }
                    });
                }
                break;
        }

    }


}
