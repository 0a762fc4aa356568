/*
 * Adapts a list of PostItem rows to a RecyclerView with one delegate that renders every row in the
 * answer-list layout.
 */
package co.cymebex.mian.ui.userpost.adapter.answer;

import android.content.Context;

import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AnswerAdapterForRv extends MultiItemTypeAdapter<PostItem> {
    public AnswerAdapterForRv(Context context, List<PostItem> datas) {
        super(context, datas);
        addItemViewDelegate(new AnswerItemDelagate(mContext));
    }
}
