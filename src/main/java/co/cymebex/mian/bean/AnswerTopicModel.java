/*
 * BaseModel subclass whose only addition is a data field holding an AnswerTopicData, with plain
 * accessors.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;

public class AnswerTopicModel extends BaseModel {

    private AnswerTopicData data;

    public AnswerTopicData getData() {
        return data;
    }

    public void setData(AnswerTopicData data) {
        this.data = data;
    }
}
