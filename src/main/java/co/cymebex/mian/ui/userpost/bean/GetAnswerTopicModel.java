/*
 * BaseModel subclass whose data payload is one GetAnswerTopic, reached through getData and
 * setData.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;

public class GetAnswerTopicModel extends BaseModel{

    private GetAnswerTopic data;

    public GetAnswerTopic getData() {
        return data;
    }

    public void setData(GetAnswerTopic data) {
        this.data = data;
    }

}
