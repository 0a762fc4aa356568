/*
 * Shows a message-notification screen with four category rows, each holding a badge, the latest
 * title and a time. In onCreate the layout is set and the views are bound, and then initialize
 * attaches click handlers. Each click opens MessageDesActivity with a category name and id. netLod
 * asks the server for a summary of all four categories. On success, setUserMessageNotice writes
 * each category's time and either its unread count and title or a fallback text. Because onResume
 * calls netLod again, the counts are reloaded whenever the screen comes back into view, for
 * example after a detail screen closes.
 */
package co.cymebex.mian.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import co.cymebex.R;
import co.cymebex.mian.model.PushNoticeMessageIndexModel;
import co.cymebex.mian.protocol.HttpMethods;
import co.cymebex.mian.protocol.ProgressSubscriber;

import com.mireren.base.ActivitySupport;
import com.mireren.bean.BaseModel;
import com.mireren.utils.StrUtil;
import com.mireren.widget.badgeview.BGABadgeLinearLayout;
import com.mireren.widget.badgeview.BGABadgeViewHelper;

import java.util.HashMap;

/**
 * 消息提醒
 */
public class MessageRemindActivity extends ActivitySupport {
    /**
     * Each category uses three fields: a badge container (llMessageX), a content text and a time
     * text. The llParentX fields are the rows that receive clicks.
     */
    @InjectView(R.id.ll_message_one)
    BGABadgeLinearLayout llMessageOne;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_message_two)
    BGABadgeLinearLayout llMessageTwo;
    @InjectView(R.id.tv_content_two)
    TextView tvContentTwo;
    @InjectView(R.id.tv_time_two)
    TextView tvTimeTwo;
    @InjectView(R.id.ll_message_three)
    BGABadgeLinearLayout llMessageThree;
    @InjectView(R.id.tv_content_three)
    TextView tvContentThree;
    @InjectView(R.id.tv_time_three)
    TextView tvTimeThree;
    @InjectView(R.id.ll_message_four)
    BGABadgeLinearLayout llMessageFour;
    @InjectView(R.id.tv_content_four)
    TextView tvContentFour;
    @InjectView(R.id.tv_time_four)
    TextView tvTimeFour;
    @InjectView(R.id.ll_parent_one)
    LinearLayout llParentOne;
    @InjectView(R.id.ll_parent_two)
    LinearLayout llParentTwo;
    @InjectView(R.id.ll_parent_three)
    LinearLayout llParentThree;
    @InjectView(R.id.ll_parent_four)
    LinearLayout llParentFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind);
        // Has to come after setContentView, because the binding finds its views in the layout that
        // was just set.
        ButterKnife.inject(this);
        setCtenterTitle("消息通知");
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initialize also calls netLod, so a fresh launch sends the summary request twice: once
        // from onCreate and once here.
        netLod();
    }

    /**
     * 初始化view
     */
    private void initialize() {
        // Row one opens the detail screen with id "4", row two with "3", row three with "2" and
        // row four with "1". The ids run opposite to the row order, so changing a row means
        // checking both the extras and the matching block in setUserMessageNotice.
        llParentOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDesActivity.class);
                intent.putExtra("title_name", "通知提醒");
                intent.putExtra("title_id", "4");
                startActivity(intent);
            }
        });
        // Row two is hidden before it gets its listener. setUserMessageNotice still writes its
        // badge and texts, but the user cannot see or tap that row.
        llParentTwo.setVisibility(View.GONE);
        llParentTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDesActivity.class);
                intent.putExtra("title_name", "优惠活动");
                intent.putExtra("title_id", "3");
                startActivity(intent);
            }
        });
        llParentThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDesActivity.class);
                intent.putExtra("title_name", "订单消息提醒");
                intent.putExtra("title_id", "2");
                startActivity(intent);
            }
        });
        llParentFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDesActivity.class);
                intent.putExtra("title_name", "社区消息");
                intent.putExtra("title_id", "1");
                startActivity(intent);
            }
        });
        netLod();
    }

    private void netLod() {
        // Sends no parameters. The request relies only on what HttpMethods and the context supply.
        HashMap<String, String> params = new HashMap<>();
        ProgressSubscriber subscriber = new ProgressSubscriber<PushNoticeMessageIndexModel>(context) {
            @Override
            public void onSuccess(PushNoticeMessageIndexModel baseModel) {
                super.onSuccess(baseModel);
                // Only the data part of the response is passed on. Each of the four category
                // objects inside it is dereferenced without a null check.
                setUserMessageNotice(baseModel.getData());
            }

            @Override
            public void onError(BaseModel baseModel) {
                // On failure this only defers to the base subscriber, so the rows keep whatever
                // they showed before.
                super.onError(baseModel);
            }
        };
        HttpMethods.getInstance().pushNoticeMessageIndex(subscriber,
                params, context);
    }

    /**
     * Handles the four categories one after another with the same steps. It sets the time, then
     * checks the unread number. A number below 1 hides the badge and shows a fixed fallback text.
     * Otherwise the badge is placed at the top right and shows the number, and the category title
     * is shown. Because each value is joined with "", a null time or title appears as the text
     * "null". For example, a noticemessage number of 3 shows "3" on row one's badge, while 0 hides
     * it and shows the no-notice text.
     */
    private void setUserMessageNotice(PushNoticeMessageIndexModel.DataBean data) {
        StrUtil.setText(tvTime, data.getNoticemessage().getCreate_at() + "");
        if (data.getNoticemessage().getNumber() < 1) {//没有通知消息
            llMessageOne.hiddenBadge();
            StrUtil.setText(tvContent, "暂无通知消息~");
        } else {//有通知消息
            llMessageOne.showCirclePointBadge();
            llMessageOne.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
            llMessageOne.showTextBadge(data.getNoticemessage().getNumber() + "");
            StrUtil.setText(tvContent, data.getNoticemessage().getTitle() + "");
        }

        // activemessage feeds row two, the row hidden in initialize.
        StrUtil.setText(tvTimeTwo, data.getActivemessage().getCreate_at() + "");
        if (data.getActivemessage().getNumber() < 1) {//没有活动消息
            llMessageTwo.hiddenBadge();
            StrUtil.setText(tvContentTwo, "暂无优惠活动~");
        } else {//有活动消息
            llMessageTwo.showCirclePointBadge();
            llMessageTwo.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
            llMessageTwo.showTextBadge(data.getActivemessage().getNumber() + "");
            StrUtil.setText(tvContentTwo, data.getActivemessage().getTitle() + "");
        }

        // ordermessage feeds row three, whose click opens id "2".
        StrUtil.setText(tvTimeThree, data.getOrdermessage().getCreate_at() + "");
        if (data.getOrdermessage().getNumber() < 1) {//没有订单消息
            llMessageThree.hiddenBadge();
            StrUtil.setText(tvContentThree, "目前没有新的订单消息~");
        } else {//有订单消息
            llMessageThree.showCirclePointBadge();
            llMessageThree.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
            llMessageThree.showTextBadge(data.getOrdermessage().getNumber() + "");
            StrUtil.setText(tvContentThree, data.getOrdermessage().getTitle() + "");
        }

        // postmessage feeds row four, whose click opens id "1".
        StrUtil.setText(tvTimeFour, data.getPostmessage().getCreate_at() + "");
        if (data.getPostmessage().getNumber() < 1) {//没有社区消息
            llMessageFour.hiddenBadge();
            StrUtil.setText(tvContentFour, "暂无消息提醒~");
        } else {//有社区消息
            llMessageFour.showCirclePointBadge();
            llMessageFour.getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
            llMessageFour.showTextBadge(data.getPostmessage().getNumber() + "");
            StrUtil.setText(tvContentFour, data.getPostmessage().getTitle() + "");
        }
    }
}
