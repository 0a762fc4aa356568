/*
 * Binds feed items whose status_view is "3" to the guess-like layout. Apart from that status
 * value, its convert reads nothing from the item.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FollowGuessItemDelagate implements ItemViewDelegate<PostItem> {

    private Context context;

    public FollowGuessItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post_list_guesslike;
    }

    /**
     * The literal is the receiver of equals, so an item with a null status_view returns false
     * instead of throwing.
     */
    @Override
    public boolean isForViewType(PostItem item, int position) {
        return ("3").equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, PostItem item, int position) {
        LinearLayout li_layout_t = holder.getView(R.id.li_layout_t);
        li_layout_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
