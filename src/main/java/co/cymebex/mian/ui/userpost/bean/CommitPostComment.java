/*
 * BaseModel subclass carrying a single PostCommitWriteBack as its data payload, exposed through
 * getData and setData.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class CommitPostComment extends BaseModel {

    private PostCommitWriteBack data;

    public PostCommitWriteBack getData() {
        return data;
    }

    public void setData(PostCommitWriteBack data) {
        this.data = data;
    }
}
