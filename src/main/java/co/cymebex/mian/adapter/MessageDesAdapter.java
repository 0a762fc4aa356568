/*
 * Binds a list of notice messages whose layout depends on title_id, set only in the constructor,
 * so every row of one adapter uses the same layout and recycled views always match it. Category
 * "3" shows an image and title; every other category shows date, subject, title and dividers, with
 * a details link only for "2" and "4". A tap on any row packs the message's url, type, post, topic
 * and level ids into an ActionIntentBase, serializes it to JSON and hands it to PushIntent under
 * the push extra key.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.ActionIntentBase;
import co.cymebex.mian.bean.PushNoticeMessageListModel;
import co.cymebex.mian.utils.PushIntent;

import com.alibaba.fastjson.JSON;
import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class MessageDesAdapter extends CommonAdapter {
    /**
     * Message category; it is compared with equals, so a null value throws when the first row is
     * bound.
     */
    private String title_id;

    public MessageDesAdapter(Context context, List datas, String title_id) {
        super(context, datas);
        this.title_id = title_id;
    }

    @Override
    public View getView(final int position, View v, ViewGroup par) {
        final PushNoticeMessageListModel.DataBean.ListBean bean = (PushNoticeMessageListModel.DataBean.ListBean) mDatas.get(position);
        if (title_id.equals("3")) {
            //活动页
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_message_activity_nofity, null);
            }
            ImageView iv_activity_icon = ViewHolder.get(v, R.id.iv_activity_icon);
            TextView tv_activity_des = ViewHolder.get(v, R.id.tv_activity_des);
            StrUtil.setText(tv_activity_des, bean.getTitle());
            PImageLoaderUtils.getInstance().displayIMG(bean.getImgurl(), iv_activity_icon, context);
            // The listener is replaced on every bind so a recycled row opens the message it now
            // shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    ActionIntentBase actionIntentBase = new ActionIntentBase();
                    actionIntentBase.setUrl(bean.getUrl());
                    actionIntentBase.setAction(bean.getType());
                    actionIntentBase.setPostid(bean.getPostid());
                    actionIntentBase.setTopicid(bean.getTopicid());
                    actionIntentBase.setLevel_id(bean.getLevel_id());
                    // Serialized with fastjson; this JSON string is the only entry put in the
                    // bundle.
                    String title = JSON.toJSONString(actionIntentBase);
                    bundle.putString("cn.jpush.android.EXTRA", title);
                    PushIntent.getInstaces(context).pushIntent(context, bundle, false);
                }
            });
        } else {
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.item_message_des, null);
            }
            ImageView v_show_line = ViewHolder.get(v, R.id.v_show_line);
            View view_gray = ViewHolder.get(v, R.id.view_gray);
            TextView tv_create_at = ViewHolder.get(v, R.id.tv_create_at);
            TextView tv_title = ViewHolder.get(v, R.id.tv_title);
            TextView tv_des = ViewHolder.get(v, R.id.tv_des);
            TextView tv_check_details = ViewHolder.get(v, R.id.tv_check_details);
            ImageView line = ViewHolder.get(v, R.id.line);
            StrUtil.setText(tv_create_at, "" + bean.getCreate_at());
            StrUtil.setText(tv_title, "" + bean.getSubject());
            StrUtil.setText(tv_des, "" + bean.getTitle());
            // For categories 4 and 2 the details link and its line show unless the message type is
            // "1026"; all other categories hide them.
            if (title_id.equals("4")|| title_id.equals("2")) {
                tv_check_details.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                if(!"1026".equals(bean.getType())){
                    tv_check_details.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }else{
                    tv_check_details.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }

            } else {
                tv_check_details.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // Same click handling as the activity rows: the tapped message's fields go through
            // PushIntent.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    ActionIntentBase actionIntentBase = new ActionIntentBase();
                    actionIntentBase.setUrl(bean.getUrl());
                    actionIntentBase.setAction(bean.getType());
                    actionIntentBase.setPostid(bean.getPostid());
                    actionIntentBase.setTopicid(bean.getTopicid());
                    actionIntentBase.setLevel_id(bean.getLevel_id());
                    String title = JSON.toJSONString(actionIntentBase);
                    bundle.putString("cn.jpush.android.EXTRA", title);
                    PushIntent.getInstaces(context).pushIntent(context, bundle, false);
                }
            });
            // The divider below a row is hidden for the last row only.
            if (position == mDatas.size() - 1) {
                v_show_line.setVisibility(View.GONE);
            } else {
                v_show_line.setVisibility(View.VISIBLE);
            }
            // The gray spacer appears above the first row only, so in a three-item list just
            // position 0 shows it.
            if (position == 0) {
                view_gray.setVisibility(View.VISIBLE);
            } else {
                view_gray.setVisibility(View.GONE);
            }
        }
        return v;
    }
}
