/*
 * Builds each comment row on a maintenance product's detail list. It maps a CommentListBean to the
 * user name or an anonymous label, a level badge image, a rating label, the creation time and the
 * content.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.bean.MaintainGoodsDetailModel;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * Title:保养服务商品评论列表适配器
 */
public class MaintainGoodsCommentAdpater extends CommonAdapter {
    public MaintainGoodsCommentAdpater(Context context, List mDatas) {
        super(context, mDatas);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaintainGoodsDetailModel.DataBean.CommentListBean commentListBean = (MaintainGoodsDetailModel.DataBean.CommentListBean) mDatas.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_miantain_goods_comment, null);
        }

        //加载控件
        TextView tvUserName = ViewHolder.get(convertView, R.id.tv_user_name);
        ImageView ivLevel = ViewHolder.get(convertView, R.id.iv_level);
        TextView tvGoodEvaluation = ViewHolder.get(convertView, R.id.tv_good_evaluation);
        TextView tvCreateAt = ViewHolder.get(convertView, R.id.tv_create_at);
        TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);


        //适配数据
        if (commentListBean.getIsanon() == 2) {
            StrUtil.setText(tvUserName, "匿名");
        } else {
            StrUtil.setText(tvUserName, commentListBean.getUsername());
        }
        // The level badge is loaded with the displayIMGONBG variant of the shared loader.
        PImageLoaderUtils.getInstance().displayIMGONBG(commentListBean.getLevelimg(), ivLevel, context);

        // The ratings map as 3 to "不满意", 4 to "一般般" and 5 to "很满意". Any other value skips the call
        // and leaves whatever text the view already holds, which may come from a recycled row.
        if (commentListBean.getGood_evaluation() == 3) {
            StrUtil.setText(tvGoodEvaluation, "不满意");
        } else if (commentListBean.getGood_evaluation() == 4) {
            StrUtil.setText(tvGoodEvaluation, "一般般");
        } else if (commentListBean.getGood_evaluation() == 5) {
            StrUtil.setText(tvGoodEvaluation, "很满意");
        }

        // create_at is shown as received, with no date formatting, unlike the other adapters.
        StrUtil.setText(tvCreateAt, commentListBean.getCreate_at());
        StrUtil.setText(tvContent, commentListBean.getContent());
        return convertView;
    }
}
