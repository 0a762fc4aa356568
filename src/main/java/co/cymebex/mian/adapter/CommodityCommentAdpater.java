/*
 * Shows one product comment per row: the commenter's name and the comment text, both from a
 * CommentlistBean.
 */
package co.cymebex.mian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.CommentlistBean;

import com.mireren.base.CommonAdapter;
import com.mireren.utils.StrUtil;
import com.mireren.utils.ViewHolder;

import java.util.List;

/**
 * 商品评论列表
 *
 */
public class CommodityCommentAdpater extends CommonAdapter {
    public CommodityCommentAdpater(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommentlistBean commentlistBean = (CommentlistBean) mDatas.get(position);
        // Only a null view is inflated; a recycled view is reused and all of its text is
        // overwritten below.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.commodity_comment_list_item, null);

        TextView comment_username = ViewHolder.get(view, R.id.comment_username);
        TextView comment_content = ViewHolder.get(view, R.id.comment_content);

        // An isanon value of 2 shows 匿名 in place of the username; any other value shows the stored
        // username.
        if (commentlistBean.getIsanon() == 2)
            StrUtil.setText(comment_username, "匿名");
        else
            StrUtil.setText(comment_username, commentlistBean.getUsername());

        StrUtil.setText(comment_content, commentlistBean.getContent());
        return view;
    }
}
