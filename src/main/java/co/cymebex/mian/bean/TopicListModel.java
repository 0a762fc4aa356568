/*
 * Extends BaseModel with one TopicList held in data, which is null until set.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class TopicListModel extends BaseModel {
    private TopicList data;

    public TopicList getData() {
        return data;
    }

    public void setData(TopicList data) {
        this.data = data;
    }
}
