/*
 * BaseModel subclass whose only addition is a data field holding one GetAnswerTopic object.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class GetAnswerTopicModel extends BaseModel {

    private GetAnswerTopic data;

    public GetAnswerTopic getData() {
        return data;
    }

    public void setData(GetAnswerTopic data) {
        this.data = data;
    }
}
