/*
 * Fills each row of a topic list from a UserCommunityModel guanzhu entry: the name wrapped in #
 * signs, a summary, post and hot counts, and an image loaded through PImageLoaderUtils.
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
 * 圈子界面--行业动态
 */

public class MyIndustryMovementAdapter extends CommonAdapter{
    public MyIndustryMovementAdapter(Context mContext, List datas) {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every entry in mDatas must be a ListBeanXXX; any other type fails this cast.
        final UserCommunityModel.DataBean.GuanzhuBean.ListBeanXXX bean = (UserCommunityModel.DataBean.GuanzhuBean.ListBeanXXX) mDatas.get(position);
        if (convertView == null) {
            // A recycled row is reused as is, and all of its fields are overwritten below.
            convertView = LayoutInflater.from(context).inflate(R.layout.industry_movement_item, null);
        }
        TextView industry_movement_content = (TextView) ViewHolder.get(convertView, R.id.industry_movement_content);
        TextView industry_movement_post = (TextView) ViewHolder.get(convertView, R.id.industry_movement_post);
        TextView industry_movement_hot = (TextView) ViewHolder.get(convertView, R.id.industry_movement_hot);
        TextView industry_movement_des = (TextView) ViewHolder.get(convertView, R.id.industry_movement_des);
        ImageView industry_movement_icon = (ImageView) ViewHolder.get(convertView, R.id.industry_movement_icon);
        // A name such as news shows as #news#.
        StrUtil.setText(industry_movement_content, "#"+bean.getName()+"#");
        StrUtil.setText(industry_movement_des,""+ bean.getSummary());
        // The counts are joined to an empty string so they are set as text.
        StrUtil.setText(industry_movement_post,""+ bean.getPostnum());
        StrUtil.setText(industry_movement_hot,""+ bean.getHotnum());

        // The image is loaded into the icon by PImageLoaderUtils with this adapter's context.
        PImageLoaderUtils.getInstance().displayIMG(bean.getImg(), industry_movement_icon, context);
        return convertView;
    }
}
