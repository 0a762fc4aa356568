/*
 * Fills each related-post row from a UserCommunityModel recommend entry with the title, view and
 * comment counts, and an image loaded through PImageLoaderUtils.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.UserCommunityModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 *  圈子界面--帖子相关列表
 */

public class MyReleventPostAdapter extends CommonAdapter{

    public MyReleventPostAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every entry in mDatas must be a RecommendBean ListBean; other types fail this cast.
        final UserCommunityModel.DataBean.RecommendBean.ListBean bean = (UserCommunityModel.DataBean.RecommendBean.ListBean) mDatas.get(position);
        if (convertView == null) {
            // Inflation happens only when there is no recycled row. Every field is then
            // overwritten, so reused rows show no stale data.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_correlation_post, null);
        }
        ImageView iv_footprint_img = (ImageView) ViewHolder.get(convertView, R.id.iv_footprint_img);
        TextView tv_post_title = (TextView) ViewHolder.get(convertView, R.id.tv_post_title);
        TextView relevend_post_comment_num = (TextView) ViewHolder.get(convertView, R.id.relevend_post_comment_num);
        TextView relevend_post_hot = (TextView) ViewHolder.get(convertView, R.id.relevend_post_hot);

        StrUtil.setText(tv_post_title, bean.getTitle());
        // Counts are turned into text by joining them with an empty string.
        StrUtil.setText(relevend_post_hot,""+ bean.getView_num());
        StrUtil.setText(relevend_post_comment_num,""+ bean.getComment_num());
        // The image loads through PImageLoaderUtils with the adapter's context.
        PImageLoaderUtils.getInstance().displayIMG(bean.getImg(), iv_footprint_img, context);
        return convertView;
    }
}
