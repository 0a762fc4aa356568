/*
 * Binds topic entries into list rows. The summary goes into the name view and the topic name, with
 * a leading "#", into the title. A new-post badge, capped at "99+", appears only for counts above
 * zero. The icon frame is shown and the image loaded only when the entry has an image address.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.TopicListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 专题列表适配
 */
public class SreachTopicAdapter extends CommonAdapter {


    public SreachTopicAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // The item is cast before any view is inflated, so a wrong item type fails before
        // inflation.
        TopicListModel.DataBean.ListBean listBean = (TopicListModel.DataBean.ListBean) mDatas.get(position);
        View v = converView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(
                    R.layout.select_topic_list_item, null);
        }

        TextView title = ViewHolder.get(v,
                R.id.select_topic_list_item_title);
        TextView name = ViewHolder.get(v,
                R.id.select_topic_list_item_name);
        ImageView image = ViewHolder.get(v,
                R.id.select_topic_list_item_icon);
        FrameLayout frameLayout = ViewHolder.get(v,
                R.id.industry_movement_icon_fr);
        RelativeLayout rightView = ViewHolder.get(v, R.id.right_view);
        TextView tvcount = ViewHolder.get(v, R.id.count);

        StrUtil.setTextHtml(name, listBean.getSummary());

        StrUtil.setTextHtml(title, "#" + listBean.getName());

        // The name view is made visible on every bind, which undoes any hidden state a recycled
        // row might carry.
        name.setVisibility(View.VISIBLE);
        // For example, "5" shows "5", "150" shows "99+", and "0" or anything that does not parse
        // above zero hides the whole right view. Below 100 the raw string is shown, not the parsed
        // number.
        if (StrUtil.parseInt(listBean.getNewpostnum()) > 0) {
            if (StrUtil.parseInt(listBean.getNewpostnum()) > 99) {
                StrUtil.setText(tvcount, "99+");
            } else {
                StrUtil.setText(tvcount, listBean.getNewpostnum());
            }
            rightView.setVisibility(View.VISIBLE);
        }else{
            rightView.setVisibility(View.GONE);
        }

        // The image loader is called only when there is an address. Otherwise the frame is hidden
        // and the ImageView itself is not touched, so any earlier image stays in it unseen.
        if (TextUtils.isEmpty(listBean.getImg())) {
            frameLayout.setVisibility(View.GONE);
        } else {
            PImageLoaderUtils.getInstance().displayIMG(listBean.getImg(), image, context);
            frameLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
