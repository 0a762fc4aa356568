/*
 * Binds the status-6 home row, a button that opens the post composer.
 */
package co.cymebex.mian.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import co.cymebex.R;
import co.cymebex.mian.ui.home.bean.ZantuIndex;
import co.cymebex.mian.ui.userpost.ui.UserPostActivity;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 发送帖子
 */

public class HomeSendPostDelagate implements ItemViewDelegate<ZantuIndex> {
    private Activity mActivity;

    public HomeSendPostDelagate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.fragment_home_send_post;
    }

    @Override
    public boolean isForViewType(ZantuIndex item, int position) {
        // Rows with status 6 get this layout; the row's other data is not read.
        return item.getStatus() == 6;
    }

    @Override
    public void convert(ViewHolder holder, ZantuIndex zantuIndex, int position) {
        // The click starts UserPostActivity with the boolean extra ISPOST set to true; this row
        // passes no other data to it.
        Button title_commit = holder.getView(R.id.title_commit);
        title_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, UserPostActivity.class).putExtra("ISPOST", true));
            }
        });
    }
}
