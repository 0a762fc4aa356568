/*
 * Builds the list adapter for a feed of PostItem rows by registering seven item delegates. Each
 * delegate claims a different status_view value and binds its own layout, so at most one of them
 * matches any item.
 */
package co.cymebex.mian.ui.userpost.adapter.postfollow;

import android.content.Context;

import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class FollowAdapter extends MultiItemTypeAdapter<PostItem> {

    private final FollowTopicItemDelagete followTopicItemDelagete;



    public FollowAdapter(Context context, List<PostItem> datas) {
        super(context, datas);

        addItemViewDelegate(new FollowGuessItemDelagate(mContext));
        addItemViewDelegate(new FollowLittlePicItemDelagate(mContext));
        addItemViewDelegate(new FollowMoreItemDelagate(mContext));
        addItemViewDelegate(new FollowNoListItemDelagate(mContext));
        // Unlike the other delegates, this one is kept in a field. getFollowTopicItemDelagete can
        // then hand it out, for instance so a caller can attach its toast listener.
        followTopicItemDelagete = new FollowTopicItemDelagete(mContext);
        addItemViewDelegate(followTopicItemDelagete);
        addItemViewDelegate(new FollowNoPostItemDelagate(mContext));
        addItemViewDelegate(new FollowVideoItemDelagate(mContext));
    }

    public FollowTopicItemDelagete getFollowTopicItemDelagete() {
        return followTopicItemDelagete;
    }
}
