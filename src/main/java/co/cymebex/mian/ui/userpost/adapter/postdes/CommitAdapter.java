/*
 * Shows PostCommit rows through two delegates and relays the comment delegate's success callback,
 * with its position, to a listener the owner registers on the adapter.
 */
package co.cymebex.mian.ui.userpost.adapter.postdes;

import android.app.Activity;
import android.content.Context;

import co.cymebex.mian.ui.userpost.bean.PostCommit;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CommitAdapter extends MultiItemTypeAdapter<PostCommit> {
    public CommitAdapter(Context context, List<PostCommit> datas,Activity ac,boolean isMain,String role) {
        super(context, datas);
        postDesCommitItem=new PostDesCommitItem(mContext,ac,isMain,role);
        addItemViewDelegate(postDesCommitItem);
        addItemViewDelegate(new PostDesCommitItemNone(mContext));
        postDesCommitItem.setCallBack(new PostDesCommitItem.CallBack() {
            @Override
            public void success(int position) {
                // The listener is read at call time, so it may be set after construction; until
                // one is set, success events are dropped.
                if (callBack!=null){
                    callBack.success(position);
                }
            }
        });
    }

    PostDesCommitItem postDesCommitItem;
    public void setCallBackListener(CallBackListener callBack) {
        this.callBack = callBack;
    }

    public interface CallBackListener {
        void success(int postition);
    }
    private CallBackListener callBack;

    /**
     * Exposes the registered comment delegate instance itself.
     */
    public PostDesCommitItem getPostDesCommitItem() {
        return postDesCommitItem;
    }
}
