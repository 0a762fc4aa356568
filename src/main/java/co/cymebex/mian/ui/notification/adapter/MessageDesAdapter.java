/*
 * Fills a notification list with one of two row layouts, chosen for the whole list by title_id:
 * "3" gives an image row, and any other value gives a text row with an optional details footer.
 * getView reads each ListBean from mDatas and fills the row's views through ViewHolder and
 * StrUtil. For rows whose is_jump is "1", it sets a click handler that copies the item's url, type
 * and ids into an ActionIntentBase, serializes it to JSON in a Bundle, and passes it to PushIntent
 * together with the toast listener given at construction. Rows that cannot jump have their click
 * listener cleared.
 */
package co.cymebex.mian.ui.notification.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.notification.bean.ActionIntentBase;
import co.cymebex.mian.ui.notification.bean.PushNoticeMessageListModel;
import co.cymebex.mian.utils.PushIntent;

import com.alibaba.fastjson.JSON;
import com.mireren.base.CommonAdapter;
import com.mireren.model.OnAdapterToastListener;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;
import com.mireren.widget.MLImageViewR;

import java.util.List;

/**
 * 通知详情Activity的Adapter
 */
public class MessageDesAdapter extends CommonAdapter {

    /**
     * Set once in the constructor; it selects the row layout for every position and, when it is
     * "4" or "2", allows the details footer.
     */
    private String title_id;
    /**
     * Passed unchanged to PushIntent on every row click.
     */
    private OnAdapterToastListener onAdapterToastListener;

    /**
     * Every element of datas must be a PushNoticeMessageListModel.DataBean.ListBean, because
     * getView casts to that type without checking.
     */
    public MessageDesAdapter(Context context, List datas, String title_id, OnAdapterToastListener onAdapterToastListener) {
        super(context, datas);
        this.title_id = title_id;
        this.onAdapterToastListener = onAdapterToastListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so all rows in one adapter share a type. For example, title_id "3"
        // gives 0 (image row), and "2", "4" or null give 1.
        return "3".equals(title_id) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2, matching the two values getItemViewType returns, so the ListView keeps a
        // separate recycle pool for each layout.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other element type throws ClassCastException here.
        final PushNoticeMessageListModel.DataBean.ListBean listBean = (PushNoticeMessageListModel.DataBean.ListBean) mDatas.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            // A recycled convertView comes from the same layout, since the view type never changes
            // within one adapter.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_activity_nofity, null);
            }
            MLImageViewR ivActivityIcon = ViewHolder.get(convertView, R.id.iv_activity_icon);
            TextView tvActivityDes = ViewHolder.get(convertView, R.id.tv_activity_des);
            // This id is looked up through the paysdk R class, so the inflated layout must contain
            // a view with that id.
            TextView time = ViewHolder.get(convertView, com.mireren.paysdk.R.id.time);
            TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
            StrUtil.setText(tvActivityDes, listBean.getContent());
            StrUtil.setText(time, listBean.getCreate_at());
            StrUtil.setText(tvTitle, listBean.getTitle());
            PImageLoaderUtils.getInstance().displayIMG(listBean.getImgurl(), ivActivityIcon, context);
            // Only the exact string "1" enables the click; null or any other value takes the else
            // branch.
            if ("1".equals(listBean.getIs_jump())) {
                // listBean is final and captured, so each click uses the item bound at that
                // moment; rebinding the row replaces the listener.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        ActionIntentBase actionIntentBase = new ActionIntentBase();
                        actionIntentBase.setUrl(listBean.getUrl());
                        actionIntentBase.setAction(listBean.getType());
                        actionIntentBase.setPostid(listBean.getPostid());
                        actionIntentBase.setTopicid(listBean.getTopicid());
                        actionIntentBase.setLevel_id(listBean.getLevel_id());
                        actionIntentBase.setWeekly_id(listBean.getWeekly_id());
                        // The JSON is stored under the key JPush uses for notification extras.
                        b.putString("cn.jpush.android.EXTRA", JSON.toJSONString(actionIntentBase));
                        PushIntent.getInstaces(context).pushIntent(context, b, true, onAdapterToastListener);
                    }
                });
            } else {
                // recycled views must not keep the click of a previous item
                convertView.setOnClickListener(null);
            }
        } else {
            listBean.getType();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_message_des, null);
            }
            // All six views must exist in item_message_des, because both branches below change
            // their visibility.
            RelativeLayout viewbottom = ViewHolder.get(convertView, R.id.viewbottom);
            TextView tv_create_at = ViewHolder.get(convertView, R.id.tv_create_at);
            TextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
            TextView tv_des = ViewHolder.get(convertView, R.id.tv_des);
            TextView tv_check_details = ViewHolder.get(convertView, R.id.tv_check_details);
            ImageView line = ViewHolder.get(convertView, R.id.line);

            // Raw values are passed on, as in the image layout above.
            StrUtil.setText(tv_create_at, listBean.getCreate_at());
            StrUtil.setText(tv_title, listBean.getTitle());
            StrUtil.setText(tv_des, listBean.getContent());
            if ("1".equals(listBean.getIs_jump())) {// 只有可跳转的条目显示详情并响应点击
                // Only lists with title_id "4" or "2" show the check-details text and the divider.
                if ("4".equals(title_id) || "2".equals(title_id)) {
                    tv_check_details.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    // In those lists, type "1026" still hides the footer and divider. For example,
                    // title_id "2" with type "1026" gives viewbottom GONE and line GONE, while any
                    // other type gives both VISIBLE.
                    if ("1026".equals(listBean.getType())) {
                        viewbottom.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                    } else {
                        viewbottom.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Jumpable rows in other lists still respond to clicks but show no footer.
                    viewbottom.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        ActionIntentBase actionIntentBase = new ActionIntentBase();
                        actionIntentBase.setUrl(listBean.getUrl());
                        actionIntentBase.setAction(listBean.getType());
                        actionIntentBase.setPostid(listBean.getPostid());
                        actionIntentBase.setTopicid(listBean.getTopicid());
                        actionIntentBase.setLevel_id(listBean.getLevel_id());
                        actionIntentBase.setWeekly_id(listBean.getWeekly_id());
                        b.putString("cn.jpush.android.EXTRA", JSON.toJSONString(actionIntentBase));
                        PushIntent.getInstaces(context).pushIntent(context, b, true, onAdapterToastListener);
                    }
                });
            } else {
                // Non-jumpable rows reset both views, so a recycled row does not keep the footer
                // of a previous item.
                viewbottom.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                // recycled views must not keep the click of a previous item
                convertView.setOnClickListener(null);
            }
        }
        return convertView;
    }
}
