/*
 * Binds one activity list row per position. The item at the position is cast to a community
 * activity list bean. Its time, title, content and view count fill the row's text views, and its
 * cover image is loaded into the image view. Its start flag chooses which of two label views shows
 * the label name and number. A row is inflated only when no convertView is passed in, so each
 * branch sets visibility on both label views; otherwise a reused row would keep the last item's
 * state.
 */
package co.cymebex.mian.ui.userpost.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.CommunityActivitiesListModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

public class ActivityListAdapter extends CommonAdapter {
    public ActivityListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is untyped, so this cast throws ClassCastException if the adapter was given a
        // list of any other element type.
        final CommunityActivitiesListModel.DataBean.ListBean m = (CommunityActivitiesListModel.DataBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_list, null);
        }
        // 首先得到 convertView 上的控件的引用
        LinearLayout mActivity_parent = (LinearLayout) ViewHolder.get(convertView, R.id.activity_parent);//报名开始倒计时 报名截止
        TextView mActivity_end_num = (TextView) ViewHolder.get(convertView, R.id.activity_end_num);//报名开始倒计时 报名截止
        TextView mActivity_time = (TextView) ViewHolder.get(convertView, R.id.activity_time);//时间
        TextView mTitle = (TextView) ViewHolder.get(convertView, R.id.title);//标题
        ImageView mImage = (ImageView) ViewHolder.get(convertView, R.id.image);//图片
        TextView mContent = (TextView) ViewHolder.get(convertView, R.id.content);//内容
        TextView mHot_num = (TextView) ViewHolder.get(convertView, R.id.hot_num);//热度
        TextView mNum = (TextView) ViewHolder.get(convertView, R.id.num);

        StrUtil.setText(mActivity_time, m.getActivity_time());
        StrUtil.setText(mTitle, m.getTitle());
        StrUtil.setText(mContent, m.getContent());
        StrUtil.setText(mHot_num, m.getView_num());
        // Only the exact string "0" picks the first layout; null, "1" or any other value goes to
        // the else branch. Label name "截止" with num 3 is shown as "截止：3", with a full-width colon.
        if ("0".equals(m.getStart())) {
            mActivity_parent.setVisibility(View.VISIBLE);
            mActivity_end_num.setVisibility(View.VISIBLE);
            mNum.setVisibility(View.GONE);
            StrUtil.setText(mActivity_end_num, m.getLabel_name() + "：" + m.getNum());
        } else {
            mActivity_parent.setVisibility(View.GONE);
            mActivity_end_num.setVisibility(View.GONE);
            mNum.setVisibility(View.VISIBLE);
            StrUtil.setText(mNum, m.getLabel_name() + "：" + m.getNum());
        }
        PImageLoaderUtils.getInstance().displayIMG(m.getCover_img(), mImage, context);
        return convertView;
    }

}
