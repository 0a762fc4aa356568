/*
 * Builds a multi-type RecyclerView adapter for PostItem rows by registering six follow-feed
 * delegates; for each row the base adapter picks a delegate whose own type check accepts it.
 */
package co.cymebex.mian.ui.userpost.adapter.post;

import android.content.Context;

import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowGuessItemDelagate;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowLittlePicItemDelagate;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowMoreItemDelagate;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowNoListItemDelagate;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowTopicItemDelagete;
import co.cymebex.mian.ui.userpost.adapter.postfollow.FollowVideoItemDelagate;
import co.cymebex.mian.ui.userpost.bean.PostItem;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ChatAdapterForRv extends MultiItemTypeAdapter<PostItem> {
    public ChatAdapterForRv(Context context, List<PostItem> datas) {
        super(context, datas);
        addItemViewDelegate(new FollowGuessItemDelagate(mContext));
        addItemViewDelegate(new FollowLittlePicItemDelagate(mContext));
        addItemViewDelegate(new FollowMoreItemDelagate(mContext));
        addItemViewDelegate(new FollowNoListItemDelagate(mContext));
        // The topic delegate is also kept in a field so callers can reach the very instance
        // registered here through getFollowTopicItemDelagete.
        followTopicItemDelagete = new FollowTopicItemDelagete(mContext);
        addItemViewDelegate(followTopicItemDelagete);
        addItemViewDelegate(new FollowVideoItemDelagate(mContext));
    }
    FollowTopicItemDelagete followTopicItemDelagete;
    /**
     * Returns the registered instance, not a new one, so changes made through it affect the rows
     * it binds.
     */
    public FollowTopicItemDelagete getFollowTopicItemDelagete() {
        return followTopicItemDelagete;
    }
}
