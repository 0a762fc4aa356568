/*
 * Renders the placeholder row of the post detail comment list. It takes items flagged as none and
 * shows a bundled empty-content image in place of comments.
 */
package co.cymebex.mian.ui.userpost.adapter.postdes;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostCommit;

import com.mireren.utils.PImageLoaderUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PostDesCommitItemNone implements ItemViewDelegate<PostCommit> {

    private Context context;

    public PostDesCommitItemNone(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_post_des_footerview;
    }

    /**
     * Mirror of PostDesCommitItem.isForViewType, so every item goes to exactly one of the two
     * delegates.
     */
    @Override
    public boolean isForViewType(PostCommit item, int position) {
        return item.isNone();
    }

    /**
     * Item data is never read; only the empty_nocontent drawable is loaded into the image view.
     */
    @Override
    public void convert(ViewHolder holder, PostCommit listBean, int position) {
        RelativeLayout relativeLayout= holder.getView(R.id.parentView);
        ImageView empty= holder.getView(R.id.empty);
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, empty, context);

    }
}
