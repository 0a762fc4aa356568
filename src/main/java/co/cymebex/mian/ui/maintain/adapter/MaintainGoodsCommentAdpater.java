/*
 * RecyclerView adapter that renders each maintenance goods comment with the commenter's name, a
 * level image, a rating label, the creation time and the comment text. Name and rating come from
 * numeric codes that are mapped to fixed display strings.
 */
package co.cymebex.mian.ui.maintain.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.maintain.bean.MaintainGoodsDetailModel;

import com.mireren.utils.PImageLoaderUtils;
import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MaintainGoodsCommentAdpater extends CommonAdapter<MaintainGoodsDetailModel.DataBean.CommentListBean> {

    public MaintainGoodsCommentAdpater(Context context, int layoutId, List<MaintainGoodsDetailModel.DataBean.CommentListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MaintainGoodsDetailModel.DataBean.CommentListBean goodsBean, int position) {
        TextView nameView = holder.getView(R.id.tv_user_name);
        ImageView levelIV = holder.getView(R.id.iv_level);
        TextView evaluateView = holder.getView(R.id.tv_good_evaluation);
        TextView timeView = holder.getView(R.id.tv_create_at);
        TextView contentView = holder.getView(R.id.tv_content);
        //判断是否匿名
        if (goodsBean.getIsanon() == 2) {
            // An isanon value of 2 replaces the username with the fixed label 匿名; any other value
            // shows getUsername.
            StrUtil.setText(nameView, "匿名");
        } else {
            StrUtil.setText(nameView, goodsBean.getUsername());
        }
        // The level image URL is handed to the shared image loader together with the adapter's
        // context.
        PImageLoaderUtils.getInstance().displayIMGONBG(goodsBean.getLevelimg(), levelIV, mContext);
        //判断评价
        if (goodsBean.getGood_evaluation() == 3) {
            // Ratings 3, 4 and 5 map to 不满意, 一般般 and 很满意; other values set no text on
            // evaluateView.
            StrUtil.setText(evaluateView, "不满意");
        } else if (goodsBean.getGood_evaluation() == 4) {
            StrUtil.setText(evaluateView, "一般般");
        } else if (goodsBean.getGood_evaluation() == 5) {
            StrUtil.setText(evaluateView, "很满意");
        }
        StrUtil.setText(timeView, goodsBean.getCreate_at());
        StrUtil.setText(contentView, goodsBean.getContent());
    }
}
