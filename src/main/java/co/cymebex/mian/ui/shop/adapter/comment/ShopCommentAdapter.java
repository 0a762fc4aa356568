/*
 * Shows comment entries in a RecyclerView through the multi-type adapter, with ShopCommentItem as
 * the only row delegate registered.
 */
package co.cymebex.mian.ui.shop.adapter.comment;

import android.content.Context;

import co.cymebex.mian.ui.shop.bean.CommentlistBean;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ShopCommentAdapter extends MultiItemTypeAdapter<CommentlistBean> {
    public ShopCommentAdapter(Context context, List<CommentlistBean> datas) {
        super(context, datas);
        addItemViewDelegate(new ShopCommentItem());
    }
}
