/*
 * Response wrapper extending BaseModel whose only payload is one PostCommit, held in data.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class AddCommentModel extends BaseModel {
    private PostCommit data;

    public PostCommit getData() {
        return data;
    }

    public void setData(PostCommit data) {
        this.data = data;
    }
}
