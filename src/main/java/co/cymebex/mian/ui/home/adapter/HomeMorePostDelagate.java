/*
 * Binds the status-3 home row, a "check more" link that opens the community screen.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.userpost.ui.CommunityNewActivity;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 更多帖子
 */

public class HomeMorePostDelagate implements ItemViewDelegate<ZantuIndex> {
    public HomeMorePostDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }
    /**
     * Public and assigned in the constructor above; it is the context that starts
     * CommunityNewActivity.
     */
    public Activity mActivity;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_more_post;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Only rows whose status is exactly 3 are drawn with this layout.
        return item.getStatus()==3;
    }

    @Override
    public void convert(ViewHolder holder, ZantuIndex zantuIndex, int position) {
        // Only the click target is bound; the row's data is not read.
        TextView check_more=holder.getView(R.id.check_more);
        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, CommunityNewActivity.class));
            }
        });
    }
}
