/*
 * Binds one product comment to the commodity_comment_list_item layout as a delegate of a
 * multi-type RecyclerView adapter, showing the poster's name, or 匿名 for anonymous comments, above
 * the comment text.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.shop.bean.CommentlistBean;

import com.mireren.utils.StrUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 商品评论
 */
public class ShopCommentItem implements ItemViewDelegate<CommentlistBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.commodity_comment_list_item;
    }

    @Override
    public boolean isForViewType(CommentlistBean item, int position) {
        // Returns true for every item and position, so this delegate matches all comments.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, CommentlistBean item, int position) {
        TextView comment_username = holder.getView(R.id.comment_username);
        // An isanon of 2 hides the name; any other value, including 0 or 1, shows getUsername().
        if (item.getIsanon() == 2) {
            StrUtil.setText(comment_username, "匿名");
        } else {
            StrUtil.setText(comment_username, item.getUsername());
        }
        StrUtil.setText(holder.getView(R.id.comment_content), item.getContent());
    }
}
