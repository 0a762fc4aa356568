/*
 * Binds the empty-state row for items whose status_view is "6". It shows a fixed picture and a
 * fixed message that there is nothing here, and reads nothing from the item beyond its status.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.mireren.utils.PImageLoaderUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class FollowNoPostItemDelagate implements ItemViewDelegate<PostItem> {


    private  Context context ;

    public FollowNoPostItemDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_empty__nocontent;
    }

    @Override
    public boolean isForViewType(PostItem item, int position) {
        return ("6").equals(item.getStatus_view());
    }

    @Override
    public void convert(ViewHolder holder, PostItem item, int position) {
        ImageView empty_nocontent = holder.getView(R.id.empty_nocontent);
        TextView status_con = holder.getView(R.id.status_con);

        // The picture comes from a drawable resource passed through the shared image loader, and
        // the text is a constant, so every such row looks the same.
        PImageLoaderUtils.getInstance().displayIMG(R.drawable.empty_nocontent, empty_nocontent, context);
        status_con.setText("这里什么也没有");
    }
}
